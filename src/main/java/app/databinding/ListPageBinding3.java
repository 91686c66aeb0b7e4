/*
 * Holds typed references to the views of one inflated layout tree: a ConstraintLayout root, dozens
 * of descendant views, and one nested binding built from an included view, so screen code can
 * reach them without repeated lookups. inflate creates the tree from the layout resource,
 * optionally attaches it to a parent, and passes it to bind. bind looks up every required
 * descendant by id, one after another, and stops at the first view it cannot find, throwing a
 * NullPointerException that names that id. Only when every lookup succeeds does bind call the
 * constructor, which stores the references; getRoot returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvarex.common.widget.MediumBoldTextView;
import com.belvarex.skit.R;

/**
 * 布局 r0 的 ViewBinding 类
 */
public final class ListPageBinding3 implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns. bind fills it by casting its rootView
     * argument, and that cast runs only after every descendant lookup has succeeded, so a layout
     * whose root is not a ConstraintLayout fails late with ClassCastException rather than with the
     * missing-view error.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The only field that holds a binding rather than a view. bind builds it with
     * IconTextItemBinding.bind from the descendant with id D, so code reaches the children of that
     * included view through this object instead of through fields here.
     */
    public final IconTextItemBinding headerBinding;
    /**
     * imageOne through imageFive come from ids G0, N0, S0, U0 and J1, looked up in that order.
     * Because bind assigns each lookup to an ImageView variable, a view under one of those ids
     * that is not an ImageView or a subclass throws ClassCastException instead of being stored.
     */
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    /**
     * layoutOne through layoutFive are filled from ids Z1, b2, c2, d2 and e2. They are typed as
     * BLLinearLayout from the com.noober.background library, so the layout must declare that
     * class, or a subclass of it, under each of those ids.
     */
    public final BLLinearLayout layoutOne;
    public final BLLinearLayout layoutTwo;
    public final BLLinearLayout layoutThree;
    public final BLLinearLayout layoutFour;
    public final BLLinearLayout layoutFive;
    /**
     * Filled from id E2. As with every TextView field here, the typed lookup accepts any subclass
     * of TextView under that id.
     */
    public final TextView textOne;
    /**
     * Typed as plain LinearLayout and filled from F2, unlike its BLLinearLayout neighbours.
     * Changing this type means changing the matching local variable in bind and the constructor
     * parameter as well, or the code will not compile.
     */
    public final LinearLayout layoutSix;
    /**
     * textTwo, layoutSeven, textThree, textFour and layoutEight come from G2, H2, I2, J2 and K2
     * respectively, and bind searches them one after another.
     */
    public final TextView textTwo;
    public final BLLinearLayout layoutSeven;
    public final TextView textThree;
    public final TextView textFour;
    public final LinearLayout layoutEight;
    /**
     * layoutNine and layoutTen come from k3 and m3; layoutEleven and layoutTwelve are found much
     * later, under X4 and d5.
     */
    public final BLLinearLayout layoutNine;
    public final BLLinearLayout layoutTen;
    /**
     * Same type as the root but obtained by an id lookup under s3 rather than by the cast in bind,
     * so it is held independently of rootLayout.
     */
    public final ConstraintLayout contentContainer;
    /**
     * ProgressBar found under id E3. This class never changes its visibility or progress; it only
     * exposes the reference.
     */
    public final ProgressBar progressBar;
    /**
     * recyclerOne through recyclerSeven come from Q3, R3, V3, X3, Y3, Z3 and c4. This class sets
     * no adapter or layout manager on any of them, so code holding the binding must do that before
     * the lists can show items.
     */
    public final RecyclerView recyclerOne;
    public final RecyclerView recyclerTwo;
    public final RecyclerView recyclerThree;
    public final RecyclerView recyclerFour;
    public final RecyclerView recyclerFive;
    public final RecyclerView recyclerSix;
    public final RecyclerView recyclerSeven;
    /**
     * SmartRefreshLayout from the scwang smart refresh library, found under id f4. The binding
     * attaches no refresh or load listeners to it.
     */
    public final SmartRefreshLayout refreshLayout;
    /**
     * MediumBoldTextView found under id R4. Storing it with that exact type lets callers use
     * members declared on that class without a cast.
     */
    public final MediumBoldTextView titleText;
    /**
     * imageEight and imageNine come from V4 and W4, which bind searches right after the R4 text
     * view.
     */
    public final ImageView imageEight;
    public final ImageView imageNine;
    /**
     * layoutEleven comes from X4, textFive from Y4 and boldTextTwo from a5. bind requires all
     * three before it moves on.
     */
    public final BLLinearLayout layoutEleven;
    public final TextView textFive;
    public final MediumBoldTextView boldTextTwo;
    /**
     * textSix and textSeven come from b5 and c5, layoutTwelve from d5, and textEight and textNine
     * from e5 and f5.
     */
    public final TextView textSix;
    public final TextView textSeven;
    public final BLLinearLayout layoutTwelve;
    public final TextView textEight;
    public final TextView textNine;
    /**
     * textTen and boldTextThree come from L5 and M5, followed by textEleven to textThirteen from
     * N5, O5 and P5.
     */
    public final TextView textTen;
    public final MediumBoldTextView boldTextThree;
    public final TextView textEleven;
    public final TextView textTwelve;
    public final TextView textThirteen;
    /**
     * textFourteen, textFifteen and boldTextFour come from d6, e6 and f6.
     */
    public final TextView textFourteen;
    public final TextView textFifteen;
    public final MediumBoldTextView boldTextFour;
    /**
     * textSixteen through textNineteen come from n6, p6, q6 and r6; textTwenty and textTwentyOne
     * follow from Y6 and a7.
     */
    public final TextView textSixteen;
    public final TextView textSeventeen;
    public final TextView textEighteen;
    public final TextView textNineteen;
    public final TextView textTwenty;
    public final TextView textTwentyOne;
    /**
     * Filled from B4, which bind searches after a7 and before a8. The fields are declared in
     * lookup order, not in id order.
     */
    public final TextView textTwentyTwo;
    /**
     * textTwentyThree to textTwentyFive come from a8, b8 and c8, and textTwentySix from l8.
     */
    public final TextView textTwentyThree;
    public final TextView textTwentyFour;
    public final TextView textTwentyFive;
    /**
     * StatsItemBinding2 also reads id l8, for its second subtitle. Each lookup searches only the
     * tree it is given, so the same id in two layouts does not make the two bindings interfere.
     */
    public final TextView textTwentySix;
    /**
     * Found under F8; it is the fifth and last MediumBoldTextView that bind resolves.
     */
    public final MediumBoldTextView boldTextFive;
    /**
     * Found under b9, the final lookup in bind. The binding object is built only after this lookup
     * succeeds.
     */
    public final ImageView imageTen;

    /**
     * Stores each argument in the field of the same name, in parameter order, with no null or type
     * checks. bind is the path that guarantees every argument is non-null, so any direct caller
     * must give the same guarantee, or later reads of a field may return null.
     */
    public ListPageBinding3(ConstraintLayout rootView, IconTextItemBinding headerBinding,
                             ImageView imageOne, ImageView imageTwo,
                             ImageView imageThree,
                             ImageView imageFour, ImageView imageFive,
                             BLLinearLayout layoutOne,
                             BLLinearLayout layoutTwo, BLLinearLayout layoutThree, BLLinearLayout layoutFour,
                             BLLinearLayout layoutFive, TextView textOne, LinearLayout layoutSix,
                             TextView textTwo, BLLinearLayout layoutSeven, TextView textThree,
                             TextView textFour, LinearLayout layoutEight, BLLinearLayout layoutNine,
                             BLLinearLayout layoutTen, ConstraintLayout contentContainer,
                             ProgressBar progressBar, RecyclerView recyclerOne,
                             RecyclerView recyclerTwo, RecyclerView recyclerThree, RecyclerView recyclerFour,
                             RecyclerView recyclerFive, RecyclerView recyclerSix,
                             RecyclerView recyclerSeven, SmartRefreshLayout refreshLayout,
                             MediumBoldTextView titleText,
                             ImageView imageEight, ImageView imageNine, BLLinearLayout layoutEleven,
                             TextView textFive, MediumBoldTextView boldTextTwo, TextView textSix,
                             TextView textSeven, BLLinearLayout layoutTwelve, TextView textEight,
                             TextView textNine, TextView textTen, MediumBoldTextView boldTextThree,
                             TextView textEleven, TextView textTwelve, TextView textThirteen,
                             TextView textFourteen, TextView textFifteen, MediumBoldTextView boldTextFour,
                             TextView textSixteen, TextView textSeventeen, TextView textEighteen,
                             TextView textNineteen, TextView textTwenty, TextView textTwentyOne,
                             TextView textTwentyTwo, TextView textTwentyThree, TextView textTwentyFour,
                             TextView textTwentyFive, TextView textTwentySix, MediumBoldTextView boldTextFive,
                             ImageView imageTen) {
        // The parameter rootView is stored under the field name rootLayout; this is the only place
        // where a parameter and its field have different names.
        this.rootLayout = rootView;
        // The nested binding is stored as given; this class does not rebind it or read any of its
        // views.
        this.headerBinding = headerBinding;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.textOne = textOne;
        this.layoutSix = layoutSix;
        this.textTwo = textTwo;
        this.layoutSeven = layoutSeven;
        this.textThree = textThree;
        this.textFour = textFour;
        this.layoutEight = layoutEight;
        this.layoutNine = layoutNine;
        this.layoutTen = layoutTen;
        // This second ConstraintLayout is kept separate from rootLayout even though both have the
        // same type, so each field must be passed in its own position.
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.recyclerFour = recyclerFour;
        this.recyclerFive = recyclerFive;
        this.recyclerSix = recyclerSix;
        this.recyclerSeven = recyclerSeven;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.layoutEleven = layoutEleven;
        this.textFive = textFive;
        this.boldTextTwo = boldTextTwo;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.layoutTwelve = layoutTwelve;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.boldTextThree = boldTextThree;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.boldTextFour = boldTextFour;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
        this.textNineteen = textNineteen;
        this.textTwenty = textTwenty;
        this.textTwentyOne = textTwentyOne;
        this.textTwentyTwo = textTwentyTwo;
        this.textTwentyThree = textTwentyThree;
        this.textTwentyFour = textTwentyFour;
        this.textTwentyFive = textTwentyFive;
        this.textTwentySix = textTwentySix;
        this.boldTextFive = boldTextFive;
        // The order of these assignments has no effect on behaviour; Java requires each final
        // field to be assigned exactly once before the constructor returns, and each one here is.
        this.imageTen = imageTen;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root
     * without a cast. It returns the same stored object on every call.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Creates a fresh tree from the layout resource and binds it. With attachToParent true, parent
     * must be non-null, or addView throws NullPointerException. With a null parent and false, the
     * root gets no layout parameters generated for a parent type.
     */
    public static ListPageBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // which is the view bind expects. parent is still used to build the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.r0, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws because a view is
            // missing, the half-bound tree stays attached to parent.
            parent.addView(root);
        }
        // Any exception from bind passes straight through; inflate has no fallback and returns
        // only a fully bound object.
        return bind(root);
    }

    /**
     * Looks up each required descendant in a fixed order and nests one null check per view, so the
     * first null result skips every later lookup and falls through to the throw at the end. Only
     * when all lookups succeed does it build the binding. Example: a tree with D, G0 and N0 but no
     * S0 leaves id set to R.id.S0, so the exception names that resource, and nothing after S0 is
     * searched.
     */
    public static ListPageBinding3 bind(View rootView) {
        // id is declared outside the nested blocks and reassigned right before each lookup, so
        // when the final throw is reached it holds the id of the lookup that returned null.
        int id = R.id.D;
        // The result keeps the generic View type because it is passed straight to
        // IconTextItemBinding.bind and is not stored in a field of its own.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            // If IconTextItemBinding.bind throws for a view missing inside the header, that
            // exception leaves this method directly and the missing-view message below is never
            // built.
            IconTextItemBinding headerBinding = IconTextItemBinding.bind(view);
            // From here on, each step has the same shape: set id, look up the view, test for null.
            // Nesting the next step inside the test is what stops the search at the first missing
            // view.
            id = R.id.G0;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne != null) {
                // Reached only when G0 was found; if N0 is missing, id is left at R.id.N0 for the
                // final message.
                id = R.id.N0;
                ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    // StatsItemBinding2 also uses S0, for its icon; here S0 must resolve to an
                    // ImageView inside this tree.
                    id = R.id.S0;
                    ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
                    if (imageThree != null) {
                        id = R.id.U0;
                        ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
                        if (imageFour != null) {
                            // J1 is the last ImageView lookup before the run of BLLinearLayout
                            // lookups.
                            id = R.id.J1;
                            ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
                            if (imageFive != null) {
                                // Five BLLinearLayout lookups follow, Z1 through e2. A view of the
                                // wrong class under any of these ids throws ClassCastException at
                                // the assignment, before the null test runs.
                                id = R.id.Z1;
                                BLLinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
                                if (layoutOne != null) {
                                    id = R.id.b2;
                                    BLLinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutTwo != null) {
                                        id = R.id.c2;
                                        BLLinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
                                        if (layoutThree != null) {
                                            id = R.id.d2;
                                            BLLinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutFour != null) {
                                                id = R.id.e2;
                                                BLLinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutFive != null) {
                                                    // E2 must resolve to a TextView. Once layouts one to
                                                    // five have been found, a missing E2 is the failure
                                                    // that gets reported, and the remaining lookups are
                                                    // skipped.
                                                    id = R.id.E2;
                                                    TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                    if (textOne != null) {
                                                        id = R.id.F2;
                                                        // The variable is typed LinearLayout, so any
                                                        // LinearLayout subclass under F2 passes the
                                                        // assignment.
                                                        LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutSix != null) {
                                                            id = R.id.G2;
                                                            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                            if (textTwo != null) {
                                                                id = R.id.H2;
                                                                // H2 is a BLLinearLayout lookup between two TextView
                                                                // lookups. Reordering these steps changes only which
                                                                // missing id is reported; when every view exists,
                                                                // the result is the same.
                                                                BLLinearLayout layoutSeven = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutSeven != null) {
                                                                    id = R.id.I2;
                                                                    TextView textThree = ViewBindings.findChildViewById(rootView, id);
                                                                    if (textThree != null) {
                                                                        id = R.id.J2;
                                                                        TextView textFour = ViewBindings.findChildViewById(rootView, id);
                                                                        if (textFour != null) {
                                                                            // K2 is typed LinearLayout, like F2; these are the
                                                                            // only two plain LinearLayout lookups.
                                                                            id = R.id.K2;
                                                                            LinearLayout layoutEight = ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutEight != null) {
                                                                                // k3 and m3 are the last two BLLinearLayout lookups
                                                                                // in this run; the remaining two come later, under
                                                                                // X4 and d5.
                                                                                id = R.id.k3;
                                                                                BLLinearLayout layoutNine = ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutNine != null) {
                                                                                    id = R.id.m3;
                                                                                    BLLinearLayout layoutTen = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutTen != null) {
                                                                                        // s3 must resolve to a ConstraintLayout inside the
                                                                                        // root. The root itself is obtained separately, by
                                                                                        // the cast in the return statement.
                                                                                        id = R.id.s3;
                                                                                        ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (contentContainer != null) {
                                                                                            // E3 must resolve to a ProgressBar; any ProgressBar
                                                                                            // subclass, such as SeekBar, also satisfies this
                                                                                            // assignment.
                                                                                            id = R.id.E3;
                                                                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (progressBar != null) {
                                                                                                // Seven RecyclerView lookups follow, Q3 through c4.
                                                                                                // All seven are required, so this class cannot bind
                                                                                                // a layout that lacks any one of those lists.
                                                                                                id = R.id.Q3;
                                                                                                RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (recyclerOne != null) {
                                                                                                    id = R.id.R3;
                                                                                                    RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (recyclerTwo != null) {
                                                                                                        id = R.id.V3;
                                                                                                        RecyclerView recyclerThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (recyclerThree != null) {
                                                                                                            // All seven lists share one type, so when one is
                                                                                                            // missing, the id value at the throw is the only
                                                                                                            // thing that tells which list it was.
                                                                                                            id = R.id.X3;
                                                                                                            RecyclerView recyclerFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (recyclerFour != null) {
                                                                                                                id = R.id.Y3;
                                                                                                                RecyclerView recyclerFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (recyclerFive != null) {
                                                                                                                    id = R.id.Z3;
                                                                                                                    RecyclerView recyclerSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (recyclerSix != null) {
                                                                                                                        // c4 is the seventh and last RecyclerView lookup;
                                                                                                                        // after it, the search moves on to the refresh
                                                                                                                        // container.
                                                                                                                        id = R.id.c4;
                                                                                                                        RecyclerView recyclerSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (recyclerSeven != null) {
                                                                                                                            // f4 must resolve to the SmartRefreshLayout type
                                                                                                                            // itself or a subclass; a generic ViewGroup under
                                                                                                                            // that id fails with ClassCastException.
                                                                                                                            id = R.id.f4;
                                                                                                                            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (refreshLayout != null) {
                                                                                                                                // R4 is the first of five MediumBoldTextView
                                                                                                                                // lookups: R4, a5, M5, f6 and F8.
                                                                                                                                id = R.id.R4;
                                                                                                                                MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (titleText != null) {
                                                                                                                                    // V4 and W4 are ImageView lookups resolved one right
                                                                                                                                    // after the other.
                                                                                                                                    id = R.id.V4;
                                                                                                                                    ImageView imageEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (imageEight != null) {
                                                                                                                                        id = R.id.W4;
                                                                                                                                        ImageView imageNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (imageNine != null) {
                                                                                                                                            // X4 must be a BLLinearLayout and Y4 a TextView;
                                                                                                                                            // both must exist before a5 is searched.
                                                                                                                                            id = R.id.X4;
                                                                                                                                            BLLinearLayout layoutEleven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (layoutEleven != null) {
                                                                                                                                                id = R.id.Y4;
                                                                                                                                                TextView textFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (textFive != null) {
                                                                                                                                                    id = R.id.a5;
                                                                                                                                                    MediumBoldTextView boldTextTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (boldTextTwo != null) {
                                                                                                                                                        // b5 and c5 are plain TextView lookups.
                                                                                                                                                        id = R.id.b5;
                                                                                                                                                        TextView textSix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (textSix != null) {
                                                                                                                                                            id = R.id.c5;
                                                                                                                                                            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (textSeven != null) {
                                                                                                                                                                // d5 is the last BLLinearLayout lookup in bind.
                                                                                                                                                                id = R.id.d5;
                                                                                                                                                                BLLinearLayout layoutTwelve = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (layoutTwelve != null) {
                                                                                                                                                                    // e5 and f5 are TextView lookups; L5 follows them.
                                                                                                                                                                    id = R.id.e5;
                                                                                                                                                                    TextView textEight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (textEight != null) {
                                                                                                                                                                        id = R.id.f5;
                                                                                                                                                                        TextView textNine = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (textNine != null) {
                                                                                                                                                                            // L5 through P5 are five consecutive lookups: a
                                                                                                                                                                            // TextView, a MediumBoldTextView, then three
                                                                                                                                                                            // TextViews.
                                                                                                                                                                            id = R.id.L5;
                                                                                                                                                                            TextView textTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (textTen != null) {
                                                                                                                                                                                id = R.id.M5;
                                                                                                                                                                                MediumBoldTextView boldTextThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (boldTextThree != null) {
                                                                                                                                                                                    id = R.id.N5;
                                                                                                                                                                                    TextView textEleven = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (textEleven != null) {
                                                                                                                                                                                        id = R.id.O5;
                                                                                                                                                                                        TextView textTwelve = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (textTwelve != null) {
                                                                                                                                                                                            id = R.id.P5;
                                                                                                                                                                                            TextView textThirteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (textThirteen != null) {
                                                                                                                                                                                                // d6, e6 and f6 follow: two TextViews, then the
                                                                                                                                                                                                // fourth MediumBoldTextView.
                                                                                                                                                                                                id = R.id.d6;
                                                                                                                                                                                                TextView textFourteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (textFourteen != null) {
                                                                                                                                                                                                    id = R.id.e6;
                                                                                                                                                                                                    TextView textFifteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (textFifteen != null) {
                                                                                                                                                                                                        id = R.id.f6;
                                                                                                                                                                                                        MediumBoldTextView boldTextFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (boldTextFour != null) {
                                                                                                                                                                                                            // n6, p6, q6 and r6 are four TextView lookups. If q6
                                                                                                                                                                                                            // is missing, for example, id is left at R.id.q6
                                                                                                                                                                                                            // after n6 and p6 have already been found.
                                                                                                                                                                                                            id = R.id.n6;
                                                                                                                                                                                                            TextView textSixteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (textSixteen != null) {
                                                                                                                                                                                                                id = R.id.p6;
                                                                                                                                                                                                                TextView textSeventeen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (textSeventeen != null) {
                                                                                                                                                                                                                    id = R.id.q6;
                                                                                                                                                                                                                    TextView textEighteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (textEighteen != null) {
                                                                                                                                                                                                                        id = R.id.r6;
                                                                                                                                                                                                                        TextView textNineteen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (textNineteen != null) {
                                                                                                                                                                                                                            // Y6 and then a7 are TextView lookups.
                                                                                                                                                                                                                            id = R.id.Y6;
                                                                                                                                                                                                                            TextView textTwenty = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (textTwenty != null) {
                                                                                                                                                                                                                                id = R.id.a7;
                                                                                                                                                                                                                                TextView textTwentyOne = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (textTwentyOne != null) {
                                                                                                                                                                                                                                    // B4 is searched here, between a7 and a8. When
                                                                                                                                                                                                                                    // several views are missing, the order of these
                                                                                                                                                                                                                                    // steps, not the id values, decides which one is
                                                                                                                                                                                                                                    // reported.
                                                                                                                                                                                                                                    id = R.id.B4;
                                                                                                                                                                                                                                    TextView textTwentyTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (textTwentyTwo != null) {
                                                                                                                                                                                                                                        // a8, b8 and c8 are consecutive TextView lookups.
                                                                                                                                                                                                                                        id = R.id.a8;
                                                                                                                                                                                                                                        TextView textTwentyThree = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (textTwentyThree != null) {
                                                                                                                                                                                                                                            id = R.id.b8;
                                                                                                                                                                                                                                            TextView textTwentyFour = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (textTwentyFour != null) {
                                                                                                                                                                                                                                                id = R.id.c8;
                                                                                                                                                                                                                                                TextView textTwentyFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (textTwentyFive != null) {
                                                                                                                                                                                                                                                    // l8 is a TextView here; StatsItemBinding2 also
                                                                                                                                                                                                                                                    // resolves l8 as a TextView, within its own tree.
                                                                                                                                                                                                                                                    id = R.id.l8;
                                                                                                                                                                                                                                                    TextView textTwentySix = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (textTwentySix != null) {
                                                                                                                                                                                                                                                        // F8 is the fifth and last MediumBoldTextView
                                                                                                                                                                                                                                                        // lookup.
                                                                                                                                                                                                                                                        id = R.id.F8;
                                                                                                                                                                                                                                                        MediumBoldTextView boldTextFive = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (boldTextFive != null) {
                                                                                                                                                                                                                                                            // b9 is the final lookup. When it succeeds, every id
                                                                                                                                                                                                                                                            // above has been found and id is not read again.
                                                                                                                                                                                                                                                            id = R.id.b9;
                                                                                                                                                                                                                                                            ImageView imageTen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (imageTen != null) {
                                                                                                                                                                                                                                                                // Reached only after every lookup above returned
                                                                                                                                                                                                                                                                // non-null. Arguments are passed in the
                                                                                                                                                                                                                                                                // constructor's exact parameter order; many
                                                                                                                                                                                                                                                                // neighbours share a type (TextView, ImageView,
                                                                                                                                                                                                                                                                // RecyclerView), so the compiler would not catch two
                                                                                                                                                                                                                                                                // of them swapped.
                                                                                                                                                                                                                                                                return new ListPageBinding3((ConstraintLayout) rootView, headerBinding,
                                                                                                                                                                                                                                                                        imageOne, imageTwo, imageThree, imageFour, imageFive,
                                                                                                                                                                                                                                                                        layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, textOne, layoutSix,
                                                                                                                                                                                                                                                                        textTwo, layoutSeven, textThree, textFour,
                                                                                                                                                                                                                                                                        layoutEight, layoutNine, layoutTen, contentContainer,
                                                                                                                                                                                                                                                                        progressBar, recyclerOne, recyclerTwo, recyclerThree, recyclerFour,
                                                                                                                                                                                                                                                                        recyclerFive, recyclerSix, recyclerSeven, refreshLayout, titleText,
                                                                                                                                                                                                                                                                        imageEight, imageNine, layoutEleven, textFive, boldTextTwo,
                                                                                                                                                                                                                                                                        textSix, textSeven, layoutTwelve, textEight, textNine, textTen,
                                                                                                                                                                                                                                                                        boldTextThree, textEleven, textTwelve, textThirteen, textFourteen,
                                                                                                                                                                                                                                                                        textFifteen, boldTextFour, textSixteen, textSeventeen, textEighteen,
                                                                                                                                                                                                                                                                        textNineteen, textTwenty, textTwentyOne, textTwentyTwo, textTwentyThree,
                                                                                                                                                                                                                                                                        textTwentyFour, textTwentyFive, textTwentySix, boldTextFive, imageTen);
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int id into its
        // package:type/entry name for the message, and would itself throw
        // Resources.NotFoundException if the id were unknown to the root's Resources. Callers that
        // want to handle a missing view must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
