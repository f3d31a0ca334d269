/*
 * Spaces list rows with a bottom-only gap, converted from dp once for the screen density.
 */
package common.ui.list.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given dp below every row but the last.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int size;

    public DividerDecoration(Context context, int dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.5 gives 12 px.
        size = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 7 items, positions 0 to 5 get the bottom gap and position 6 keeps the empty rect
        // RecyclerView passed in. A view without an adapter position reports -1, which is below
        // the limit, so it gets the gap too.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) outRect.set(0, 0, 0, size);
    }
}
