/*
 * Routes touches on a TextView's clickable spans through an optional link listener, and passes
 * other touches to the standard Touch scroll handling. A DOWN over a span stores its time in
 * lastPressTime. The next UP over a span fires a click only if it comes within the long-press
 * timeout, so the two events are expected in that order.
 */
package app.chat.rong;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import io.rong.imkit.widget.ILinkClickListener;

public class LinkClickMovementMethod extends LinkMovementMethod {

    /**
     * May be null; then every link click falls through to the span's own onClick.
     */
    public ILinkClickListener linkClickListener;
    /**
     * Shared between the DOWN and UP calls; it holds the wall-clock time of the most recent DOWN
     * over a span.
     */
    public long lastPressTime;

    public LinkClickMovementMethod(ILinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves and cancels never click anything; they only drive scrolling.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        ClickableSpan[] spans = buffer.getSpans(0, buffer.length(),
                ClickableSpan.class);
        if (spans.length == 0) {
            return Touch.onTouchEvent(widget, buffer, event);
        }
        // Converts view coordinates to layout coordinates: a touch at x=120 with 16 px total left
        // padding and a horizontal scroll of 40 lands at x=144 in the text layout.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off;
        // An out-of-range line or offset makes the layout throw; the event is then consumed
        // without clicking anything.
        try {
            off = layout.getOffsetForHorizontal(line, x);
        } catch (ArrayIndexOutOfBoundsException e) {
            return true;
        }
        ClickableSpan[] links = buffer.getSpans(off, off,
                ClickableSpan.class);
        if (links.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
                // A press held longer than the long-press timeout is swallowed. For example, with
                // DOWN at 1000 ms, UP at 1700 ms and a 500 ms timeout, 700 > 500 so the link does
                // not open.
                if (System.currentTimeMillis() - lastPressTime > ViewConfiguration.getLongPressTimeout()) {
                    return true;
                }
                // Only URLSpan carries a URL; for other ClickableSpan types the listener receives
                // null.
                String url = null;
                if (links[0] instanceof URLSpan) {
                    // 正常 url
                    url = ((URLSpan) links[0]).getURL();
                }

                // linkClickListener == null 或者 onLinkClick 返回 false 走正常逻辑.
                if (linkClickListener == null || !linkClickListener.onLinkClick(url)) {
                    links[0].onClick(widget);
                }

            } else {
                // Each DOWN over a span resets the time that the next UP compares against.
                lastPressTime = System.currentTimeMillis();
            }
            return true;
        } else {
            // Touches outside every span still reach Touch for scrolling, but the method reports
            // them as not consumed.
            Touch.onTouchEvent(widget, buffer, event);
            return false;
        }
    }
}
