/*
 * Backs a list view with Bhagvatgeetainfo rows, each showing the item's id with a trailing dot and
 * its name in a font loaded from assets. AddAll replaces the whole list and triggers a redraw.
 * getView reuses recycled rows through a holder kept in each view's tag. Rows carry no click
 * handling of their own. The constructor also copies and opens its own SqlLiteDbHelper.
 */
package com.obvelin.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelin.bhagvatgeeta.R;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;

public class BhagvatgeetaAdapter extends BaseAdapter {

    public ArrayList<Bhagvatgeetainfo> items = new ArrayList<>();
    public Context context;
    public SqlLiteDbHelper dbHelper;
    public Typeface typeface;

    public BhagvatgeetaAdapter(Context context)
    {
        this.context = context;
        initDatabase(context);
        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/shruti.ttf");
    }

    /**
     * Clearing first makes each call a full replacement; notifyDataSetChanged makes the list view
     * ask for the count and rows again.
     */
    public void AddAll(ArrayList<Bhagvatgeetainfo> _items) {
        items.clear();
        items.addAll(_items);
        notifyDataSetChanged();
    }

    /* Copies the bundled database and opens it */
    public final void initDatabase(Context context)
    {
        // If the copy throws, openDataBase is skipped and the error is only printed, so
        // construction goes on.
        dbHelper = new SqlLiteDbHelper(context);
        try
        {
            dbHelper.CopyDataBaseFromAsset();//copy the database from assets
            dbHelper.openDataBase();   //open the database
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Bhagvatgeetainfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when AddAll reorders or resizes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BhagvatgeetaViewHolder viewHolder;
        View view = convertView;
        // Only a freshly inflated row needs view lookups and the typeface; a recycled row gets its
        // cached views back from the holder in its tag.
        if (view == null) {
            viewHolder = new BhagvatgeetaViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_itemlist, null);
            viewHolder.idView = (TextView)view.findViewById(R.id.text_id);
            viewHolder.textView = (TextView)view.findViewById(R.id.text_view);
            viewHolder.textView.setTypeface(typeface);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BhagvatgeetaViewHolder) view.getTag();
        }
        // These run for new and recycled rows alike, so a reused row never keeps a previous item's
        // text; an id of "12" shows as "12.".
        viewHolder.idView.setText(items.get(position).id + ".");
        viewHolder.textView.setText(items.get(position).name);
        return view;
    }

    /**
     * Caches the two text views so lookups happen once per inflated row.
     */
    public class BhagvatgeetaViewHolder {
        public TextView idView;
        public TextView textView;
    }

}
