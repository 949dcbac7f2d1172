// Stands in for HTextView's TyperTextView (not served): types its text one character at a time.
package com.hanks.htextview.typer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TyperTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told when the whole text has been typed. */
    fun interface AnimationListener {
        fun onAnimationEnd(view: TyperTextView)
    }

    private var listener: AnimationListener? = null
    private var target: CharSequence = ""
    private var shown = 0
    /**
     * Fixed at 30 ms a character; typing-speed attributes from the layout are not read.
     */
    private val charDelayMs = 30L

    private val typeNext = object : Runnable {
        override fun run() {
            if (shown < target.length) {
                shown++
                text = target.subSequence(0, shown)
                postDelayed(this, charDelayMs)
            } else {
                listener?.onAnimationEnd(this@TyperTextView)
            }
        }
    }

    fun setAnimationListener(listener: AnimationListener) {
        this.listener = listener
    }

    /** Clears the view and types [text] anew. */
    fun animateText(text: CharSequence) {
        removeCallbacks(typeNext)
        target = text
        shown = 0
        this.text = ""
        post(typeNext)
    }
}
