/*
 * Binds ServerNode entries to item_node rows showing the country code, and keeps one row drawn in
 * the selected state. Changing the selection rebinds every row, so the old row clears and the new
 * one lights up in the same pass.
 */
package common.ui.list.widget;

import com.alvania.mapp.mstpro.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A row per server node showing its country code; the selected row is drawn in its selected state.
 */
public class NodeAdapter extends BaseQuickAdapter<ServerNode, BaseViewHolder> {
    /**
     * Adapter position of the highlighted row; it starts at 0, so the first row is selected until
     * a caller changes it, and it is not checked against the item count.
     */
    public int selectedPosition;

    public NodeAdapter(List<ServerNode> nodes) {
        super(R.layout.item_node, nodes);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, since both the previous and the new selected rows have to redraw.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ServerNode node) {
        holder.setText(R.id.node_country, node.countryCode);
        // Compares the node's position in the data with selectedPosition, so exactly the matching
        // row is drawn selected, as ServerActivityTest checks.
        holder.itemView.setSelected(getItemPosition(node) == selectedPosition);
    }
}
