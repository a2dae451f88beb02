/*
 * Vertical strip of letter labels used as a touch index. setCataLetter fills it with one equally
 * tall TextView per entry and makes it visible, and touches map their y position to an entry index
 * that is reported to the LetterListener. Pressing down shows the background at full opacity and
 * reports the letter under the finger, moving reports each letter passed over, and lifting or
 * cancelling hides the background and signals the end of the touch. The selected label is marked
 * by giving it focus while the others lose it, and until setCataLetter runs the view stays
 * invisible.
 */
package com.renronix.chooseautohelper.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renronix.chooseautohelper.R;

import java.util.List;

public class LetterCataView extends LinearLayout {
	/**
	 * Upper bound in pixels for a label's text size.
	 */
	private static final int MAX_TEXT_HEIGHT = 60;
	private List<String> letters = null;
	private Drawable mDrawable;
	private Context context;
	private LetterListener mListener;
	/**
	 * Height in pixels of one touch slot, used to turn a touch's y into an index; zero until
	 * setCataLetter is called.
	 */
	private int mLetterHeight = 0;

	public void setLetterListener(LetterListener listener) {
		this.mListener = listener;
	}
	
	public LetterCataView(Context context){
		super(context);
		this.context  = context;
		this.init();
	}
	
	public LetterCataView(Context context, AttributeSet attrs ){
		super(context, attrs);
		this.context = context;
		this.init();
	}
	
	/**
	 * Passing -1 clears focus from every child, which is how the end of a touch removes the
	 * highlight.
	 */
	private void invalidateTextColor(final int textIndex) {
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			View view = getChildAt(index);
			if (view == null) {
				continue;
			}

			if (textIndex != -1 && index == textIndex) {
				view.requestFocus();
			} else {
				view.clearFocus();
			}
		}
	}

	@SuppressLint("NewApi")
	private void setCachedBackground() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.setBackground(mDrawable);
		} else {
			this.setBackgroundDrawable(mDrawable);
		}
	}

	public void init() {
		setOrientation(LinearLayout.VERTICAL);
		setPadding(5, 0, 5, 0);

		setClickable(true);
		this.setVisibility(INVISIBLE);

		// A background set in XML is kept; otherwise the default drawable is used, and alpha 0
		// leaves it fully transparent until a press.
		mDrawable = getBackground() != null ? getBackground() : getResources().getDrawable(R.drawable.bg_letter);
		mDrawable.setAlpha(0);
		setCachedBackground();
		this.invalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Truncating y over the slot height maps positions to entries: with 20px slots, a
            // touch at y=45 gives index 2, and positions above or below the strip fall outside
            // 0..size-1 and are ignored.
            int index = (int) (event.getY() / mLetterHeight);
            if (mListener != null && letters != null && index >= 0 && index < letters.size()) {
                mListener.onLetterSelected(index, letters.get(index).trim());
                invalidateTextColor(index);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mDrawable.setAlpha(0);
            setCachedBackground();
            invalidate();

            if (mListener != null) {
                mListener.onTouchEnd();
            }

            invalidateTextColor(-1);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDrawable.setAlpha(255);
            setCachedBackground();
            invalidate();

            if (mListener != null) {
                int index = (int) (event.getY() / mLetterHeight);
                if( letters!=null && index >= 0 && index < letters.size()){
                    mListener.onLetterSelected(index, letters.get(index).trim());
                    invalidateTextColor(index);
                }
            }
        }

		// Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
		return true;
	}

    public void setCataLetter(List<String> cataLetter, int height,
                              int pos, int defSize) {
        // A null or empty list leaves the current labels and visibility unchanged, and this return
        // also keeps the division below from dividing by zero.
        if(cataLetter==null||cataLetter.size()==0)
            return;

	    letters = cataLetter;
        // Integer division drops the remainder: height 530 with 26 letters gives 20px slots and
        // leaves 10px unused at the bottom.
        mLetterHeight = height/cataLetter.size();

        removeAllViews();
        if (letters != null) {
            int size = letters.size();

            int tvMaxSize = MAX_TEXT_HEIGHT;
            int itemHeight = height / size;
            for (int index = 0; index < size; index++) {
                String letter = letters.get(index);
                TextView tv = new TextView(context);

                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT, itemHeight);

                tv.setText(letter);
                // Text takes three quarters of the slot, up to the cap: a 20px slot gives 15px
                // text, and a 100px slot would give 75px but is limited to 60px.
                int textSize = (3 * itemHeight) / 4;
                if (textSize > tvMaxSize) {
                    textSize = tvMaxSize;
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResources().getColorStateList(R.color.ca_default_blue));
                addView(tv, params);

                // The entry at pos is resized with setTextSize's default unit, scaled sp, which
                // replaces the pixel size set above.
                if (index == pos) {
                    tv.setTextSize(defSize);
                }
                // Null or empty entries are hidden, though they still count as a slot when touches
                // are mapped to indices.
                if (letter == null || letter.length() == 0)
                    tv.setVisibility(GONE);

            }
            this.setVisibility(VISIBLE);
        }
	}

	/**
	 * Recolors every TextView child and swaps in a new background, which starts transparent just
	 * as the one from init does; background must be non-null because its alpha is set at once.
	 */
	public void updateTheme(Context context, Drawable background) {
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			View view = getChildAt(index);

			if (view instanceof TextView) {
				((TextView) view).setTextColor(getResources().getColorStateList(R.color.ca_default_blue));
			}
		}

		mDrawable = background;
		mDrawable.setAlpha(0);
		setCachedBackground();
	}

	public interface LetterListener {
		void onLetterSelected(int pos, String item);

		void onTouchEnd();
	}
}
