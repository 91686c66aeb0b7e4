/*
 * Gives the login screen typed access to thirty views of its layout. inflate reads the layout and
 * passes its root to bind. bind looks up each of the other views by an id with the login_ prefix,
 * in alphabetical order of the field names, and stops at the first one that is absent, throwing an
 * exception that names that id. Only after all 29 lookups succeed does it call the private
 * constructor, so no field of a built binding is null. The root must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvarex.skit.R;
import com.belvarex.skit.widget.ShowPasswordView;
import com.belvarex.skit.widget.TimeCountDown;

/**
 * The login screen: code login by phone or email, password login, third-party sign-in.
 */
public final class ActivityLoginBinding implements ViewBinding {

    /**
     * The layout's root, cast from the view passed to bind; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * accountInput and each field after it hold the child whose id is login_ followed by the field
     * name in snake case, for example login_account_input.
     */
    @NonNull
    public final EditText accountInput;

    /**
     * The binding sets no listeners or text on any of these views; it only holds references, so
     * all behaviour is wired by whoever creates it.
     */
    @NonNull
    public final LinearLayout accountTabLayout;

    @NonNull
    public final ImageView agreeCheck;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final TextView countryCodeText;

    @NonNull
    public final ImageView douyinLogin;

    /**
     * Both countdown fields share the TimeCountDown type; the binding only stores them and never
     * starts or stops them.
     */
    @NonNull
    public final TimeCountDown emailCodeCountDown;

    @NonNull
    public final EditText emailCodeInput;

    @NonNull
    public final LinearLayout emailCodeLayout;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final LinearLayout emailTab;

    /**
     * emailTabIndicator and phoneTabIndicator are typed as plain View, so any view class under
     * those ids is accepted.
     */
    @NonNull
    public final View emailTabIndicator;

    /**
     * Typed as TextView, so a Button or any other TextView subclass under login_login_button also
     * binds.
     */
    @NonNull
    public final TextView loginButton;

    @NonNull
    public final ShowPasswordView passwordInput;

    @NonNull
    public final LinearLayout passwordLoginLayout;

    @NonNull
    public final TimeCountDown phoneCodeCountDown;

    @NonNull
    public final EditText phoneCodeInput;

    @NonNull
    public final LinearLayout phoneCodeLayout;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final LinearLayout phoneTab;

    @NonNull
    public final View phoneTabIndicator;

    @NonNull
    public final ImageView qqLogin;

    @NonNull
    public final TextView switchLoginMode;

    @NonNull
    public final ImageView wechatLogin;

    @NonNull
    public final ImageView weiboLogin;

    /**
     * Private: bind is the only caller, and it passes the views in the order the fields are
     * declared.
     */
    private ActivityLoginBinding(@NonNull FrameLayout rootView,
            @NonNull EditText accountInput,
            @NonNull LinearLayout accountTabLayout,
            @NonNull ImageView agreeCheck,
            @NonNull LinearLayout agreementLayout,
            @NonNull TextView agreementText,
            @NonNull ImageView backButton,
            @NonNull ImageView backgroundImage,
            @NonNull TextView countryCodeText,
            @NonNull ImageView douyinLogin,
            @NonNull TimeCountDown emailCodeCountDown,
            @NonNull EditText emailCodeInput,
            @NonNull LinearLayout emailCodeLayout,
            @NonNull EditText emailInput,
            @NonNull LinearLayout emailTab,
            @NonNull View emailTabIndicator,
            @NonNull TextView loginButton,
            @NonNull ShowPasswordView passwordInput,
            @NonNull LinearLayout passwordLoginLayout,
            @NonNull TimeCountDown phoneCodeCountDown,
            @NonNull EditText phoneCodeInput,
            @NonNull LinearLayout phoneCodeLayout,
            @NonNull EditText phoneInput,
            @NonNull LinearLayout phoneLayout,
            @NonNull LinearLayout phoneTab,
            @NonNull View phoneTabIndicator,
            @NonNull ImageView qqLogin,
            @NonNull TextView switchLoginMode,
            @NonNull ImageView wechatLogin,
            @NonNull ImageView weiboLogin) {
        // Plain assignments in parameter order; nothing is copied or checked here.
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.accountTabLayout = accountTabLayout;
        this.agreeCheck = agreeCheck;
        this.agreementLayout = agreementLayout;
        this.agreementText = agreementText;
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.countryCodeText = countryCodeText;
        this.douyinLogin = douyinLogin;
        this.emailCodeCountDown = emailCodeCountDown;
        this.emailCodeInput = emailCodeInput;
        this.emailCodeLayout = emailCodeLayout;
        this.emailInput = emailInput;
        this.emailTab = emailTab;
        this.emailTabIndicator = emailTabIndicator;
        this.loginButton = loginButton;
        this.passwordInput = passwordInput;
        this.passwordLoginLayout = passwordLoginLayout;
        this.phoneCodeCountDown = phoneCodeCountDown;
        this.phoneCodeInput = phoneCodeInput;
        this.phoneCodeLayout = phoneCodeLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.phoneTab = phoneTab;
        this.phoneTabIndicator = phoneTabIndicator;
        this.qqLogin = qqLogin;
        this.switchLoginMode = switchLoginMode;
        this.wechatLogin = wechatLogin;
        this.weiboLogin = weiboLogin;
    }

    /**
     * Covariant return: callers get the FrameLayout without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build layout parameters
        // from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here; the root is added by addView only when attachToParent is
        // true, and that case then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // inflate and bind end in the same lookup, so an inflated layout missing a required id
        // throws here too.
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before looking it up; a break skips the return and leaves id
        // naming the first missing view.
        missingId: {
            // Lookups run in field-name order, so when several views are missing, the message
            // names the first of them in this order, starting with login_account_input.
            id = R.id.login_account_input;
            // findChildViewById searches the children of rootView, not rootView itself, so the
            // root's own id never matches; a root that is not a ViewGroup finds nothing, and bind
            // throws at this first id.
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.login_account_tab_layout;
            LinearLayout accountTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountTabLayout == null) {
                break missingId;
            }

            id = R.id.login_agree_check;
            ImageView agreeCheck = ViewBindings.findChildViewById(rootView, id);
            if (agreeCheck == null) {
                break missingId;
            }

            id = R.id.login_agreement_layout;
            LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.login_agreement_text;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }

            id = R.id.login_back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.login_background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.login_country_code_text;
            TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
            if (countryCodeText == null) {
                break missingId;
            }

            id = R.id.login_douyin_login;
            ImageView douyinLogin = ViewBindings.findChildViewById(rootView, id);
            if (douyinLogin == null) {
                break missingId;
            }

            id = R.id.login_email_code_count_down;
            // A view found under this id but of another class fails at this assignment with a
            // ClassCastException rather than the missing-view message.
            TimeCountDown emailCodeCountDown = ViewBindings.findChildViewById(rootView, id);
            if (emailCodeCountDown == null) {
                break missingId;
            }

            id = R.id.login_email_code_input;
            EditText emailCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (emailCodeInput == null) {
                break missingId;
            }

            id = R.id.login_email_code_layout;
            LinearLayout emailCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailCodeLayout == null) {
                break missingId;
            }

            id = R.id.login_email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.login_email_tab;
            LinearLayout emailTab = ViewBindings.findChildViewById(rootView, id);
            if (emailTab == null) {
                break missingId;
            }

            id = R.id.login_email_tab_indicator;
            // Typed as View, so any view class is accepted under this id.
            View emailTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (emailTabIndicator == null) {
                break missingId;
            }

            id = R.id.login_login_button;
            TextView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_password_input;
            // The view under login_password_input must be a ShowPasswordView, checked by the same
            // implicit cast.
            ShowPasswordView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // bind requires the views of every login mode at once, since it has no notion of which
            // mode is showing; a layout variant that drops one mode's views cannot be bound.
            id = R.id.login_password_login_layout;
            LinearLayout passwordLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLoginLayout == null) {
                break missingId;
            }

            id = R.id.login_phone_code_count_down;
            TimeCountDown phoneCodeCountDown = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeCountDown == null) {
                break missingId;
            }

            id = R.id.login_phone_code_input;
            EditText phoneCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeInput == null) {
                break missingId;
            }

            id = R.id.login_phone_code_layout;
            LinearLayout phoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeLayout == null) {
                break missingId;
            }

            id = R.id.login_phone_input;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.login_phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.login_phone_tab;
            LinearLayout phoneTab = ViewBindings.findChildViewById(rootView, id);
            if (phoneTab == null) {
                break missingId;
            }

            id = R.id.login_phone_tab_indicator;
            View phoneTabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (phoneTabIndicator == null) {
                break missingId;
            }

            // The sign-in icon lookups are required like the rest; removing any of them from the
            // layout makes every bind throw.
            id = R.id.login_qq_login;
            ImageView qqLogin = ViewBindings.findChildViewById(rootView, id);
            if (qqLogin == null) {
                break missingId;
            }

            id = R.id.login_switch_login_mode;
            TextView switchLoginMode = ViewBindings.findChildViewById(rootView, id);
            if (switchLoginMode == null) {
                break missingId;
            }

            id = R.id.login_wechat_login;
            ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            id = R.id.login_weibo_login;
            ImageView weiboLogin = ViewBindings.findChildViewById(rootView, id);
            if (weiboLogin == null) {
                break missingId;
            }

            // Reached only when all 29 lookups found a view; the cast makes a root other than a
            // FrameLayout fail here.
            return new ActivityLoginBinding((FrameLayout) rootView, accountInput, accountTabLayout, agreeCheck, agreementLayout, agreementText, backButton, backgroundImage, countryCodeText, douyinLogin, emailCodeCountDown, emailCodeInput, emailCodeLayout, emailInput, emailTab, emailTabIndicator, loginButton, passwordInput, passwordLoginLayout, phoneCodeCountDown, phoneCodeInput, phoneCodeLayout, phoneInput, phoneLayout, phoneTab, phoneTabIndicator, qqLogin, switchLoginMode, wechatLogin, weiboLogin);
        }
        // getResourceName gives the full resource name, such as one ending in id/login_phone_tab,
        // so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of null being returned, so the layout must
        // contain every id before any caller can get a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
