/*
 * Shows, hides or toggles the soft keyboard. It can also wire a view tree so that touching any
 * non-EditText view hides the keyboard. Methods that take an Activity use its input method
 * service, while toggleKeyboard goes through App.instance.
 */
package lanrozo.app.util;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import lanrozo.app.App;

public class KeyboardUtils {
    /**
     * Focus is requested at once. After 150 ms, a down and then an up touch event at (0,0) are
     * dispatched to the field as a synthetic tap.
     */
    public static void showKeyboard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0));
                editText.dispatchTouchEvent(
                        MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_UP, 0.0f, 0.0f, 0));
            }
        }, 150);
    }

    public static void hideKeyboard(Activity callingActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                callingActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // When no view has focus there is no window token to pass, so the call does nothing.
        if (callingActivity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    callingActivity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Recurses through the whole tree under view. Every view except EditText, container groups
     * included, gets a listener that hides the keyboard. This replaces any OnTouchListener the
     * view already had, and views added later are not covered.
     */
    public static void attachHideKeyboardOnTouch(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so the view's normal click and
                    // scroll handling still runs.
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideKeyboardOnTouch(innerView, activity);
            }
        }
    }

    /**
     * Toggling shows the keyboard if it is hidden and hides it if it is shown. The SHOW_IMPLICIT
     * flag applies to the showing case.
     */
    public static void toggleKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                App.instance.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


}
