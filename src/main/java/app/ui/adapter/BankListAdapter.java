/*
 * Binds BankItem objects to rows that show a bank name, an icon and a section header, keyed by the
 * first character of each item's sort letters. For each row, getView asks getSectionForPosition
 * for that row's key and getPositionForSection for the first row with the same key, and shows the
 * header only when the two match. A ViewHolder stored as the row's tag lets a recycled
 * SimpleItemView reuse its subviews.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenbetor.ylzpayment.sdk.bean.bank.BankItem;
import com.fenbetor.ylzpayment.sdk.view.SimpleItemView;

import payment.sdk.util.AppConfig;
import payment.sdk.util.ImageLoader;

import java.util.List;

public class BankListAdapter extends BaseAdapter implements SectionIndexer {
    private List<BankItem> banks = null;
    private Context context;
    ImageLoader imageLoader;

    public BankListAdapter(Context context, List<BankItem> data) {
        this.context = context;
        this.banks = data;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (banks == null) {
            return 0;
        } else {
            return banks.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (banks == null) {
            return null;
        } else {
            return banks.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores a SimpleItemView's title, catalog and icon views, so rebinding a recycled row skips
     * looking them up again.
     */
    static final class ViewHolder {
        TextView sectionLabel;
        TextView nameLabel;
        ImageView iconView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the start and returns the first index whose upper-cased first sort character
        // equals section, or -1 when none does. With sort letters "A", "B", "B", section 'B' gives
        // 1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = banks.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The sort letters must not be empty, because charAt(0) on an empty string throws.
        return banks.get(position).getSortLetters().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        BankItem bank = banks.get(position);

        if (convertView == null) {
            vh = new ViewHolder();
            SimpleItemView siv = new SimpleItemView(context);

            convertView = siv;

            vh.nameLabel = siv.getTitle();
            vh.sectionLabel = siv.getCatalog();
            vh.iconView = siv.getIcon();

            convertView.setTag(vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // For sort letters "A", "B", "B", position 2 has section 'B', whose first position is 1,
        // so its header is hidden. This lookup rescans the list, so binding a row costs time
        // linear in the list size.
        int section = getSectionForPosition(position);

        // Show the section header only on the first item of each section
        if (position == getPositionForSection(section)) {
            vh.sectionLabel.setVisibility(View.VISIBLE);
            vh.sectionLabel.setText(bank.getSortLetters());

        } else {
            vh.sectionLabel.setVisibility(View.GONE);
        }
        vh.nameLabel.setText(banks.get(position).getBankName());
        vh.iconView.setVisibility(View.VISIBLE);
        // The icon address is AppConfig.serverUrl with the item's image path appended directly,
        // with no separator added.
        imageLoader.display(vh.iconView, AppConfig.serverUrl + banks.get(position).getBankImageUrl());

        return convertView;
    }

}
