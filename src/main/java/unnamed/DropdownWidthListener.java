/*
 * On every layout change of the view it listens to, recomputes the horizontal offset and width of
 * the SearchView's dropdown list. It aligns the dropdown with the view in field B, using the
 * dropdown background's padding, the padding of view v, and an extra icon-plus-padding width when
 * Q is set.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.elsalix.nexus.agentic.R;

import java.lang.reflect.Field;

public final class DropdownWidthListener implements View.OnLayoutChangeListener {

    public final SearchView searchView;

    public DropdownWidthListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SearchView _self = this.searchView;
        AutoCompleteTextView textView = _self.t;
        View anchor = _self.B;
        // Widths of 1 pixel or less are skipped, so nothing is sized before that view has a real
        // width.
        if (anchor.getWidth() > 1) {
            Resources resources = _self.getContext().getResources();
            int paddingLeft = _self.v.getPaddingLeft();
            Rect rect = new Rect();
            // Static reads kept for their class initialization.
            boolean layoutFlag = ViewHelper.flag;
            Field field = ViewReflection.cachedField;
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = (_self.getLayoutDirection() == 1);
            int dimensionPixelSize = 0;
            // When Q is set, the icon width plus the text's left padding is reserved; otherwise
            // the extra stays 0.
            if (_self.Q) {
                dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
            }
            // Fills rect with the background's padding, which both the offset and the width depend
            // on.
            textView.getDropDownBackground().getPadding(rect);
            // In RTL the list shifts left by the background's left padding; in LTR, for example,
            // paddingLeft 16, rect.left 8 and extra 0 give an offset of 8.
            textView.setDropDownHorizontalOffset(isRtl ? -rect.left : (paddingLeft - (rect.left + dimensionPixelSize)));
            // Example: a width of 300 with 8 of padding on each side, extra 0 and paddingLeft 16
            // gives 300+8+8+0-16 = 300.
            textView.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + dimensionPixelSize - paddingLeft);
        }
    }
}
