/*
 * Backs a list view with Adhyayinfo rows, each showing the item's id with a trailing dot, its name
 * in a font loaded from assets, and an info button. AddAll replaces the whole list and tells the
 * view to redraw. getView reuses recycled row views through a holder kept in each view's tag.
 * Tapping a row's info button starts Info_Adhyay with that row's content and name as string
 * extras. The constructor also builds and opens its own SqlLiteDbHelper, which Adhyay closes in
 * its onDestroy.
 */
package com.obvelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obvelin.bhagvatgeeta.Info_Adhyay;
import com.obvelin.bhagvatgeeta.R;
import com.obvelin.util.SqlLiteDbHelper;

import java.io.IOException;
import java.util.ArrayList;

public class AdhyayAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; AddAll refills this same instance rather
     * than swapping in a new one.
     */
    public ArrayList<Adhyayinfo> items = new ArrayList<Adhyayinfo>();
    public Context context;
    public SqlLiteDbHelper dbHelper;
    public Typeface typeface;

    public AdhyayAdapter(Context context)
    {
        this.context = context;
        initDatabase(context);
        typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/shruti.ttf");
    }

    /**
     * Clearing first makes each call a full replacement rather than an append;
     * notifyDataSetChanged makes the list view ask for the count and the rows again.
     */
    public void AddAll(ArrayList<Adhyayinfo> _items) {
        items.clear();
        items.addAll(_items);
        notifyDataSetChanged();
    }

    /* Copies the bundled database and opens it */
    public final void initDatabase(Context context)
    {
        // If the copy throws, openDataBase is skipped and the error is only printed, so the
        // adapter is still constructed.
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
    public Adhyayinfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever AddAll changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AdhyayViewHolder viewHolder;
        View view = convertView;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are looked up once and cached in the holder; the typeface and click listener
        // are set only here because they do not depend on the position.
        if (view == null) {
            viewHolder = new AdhyayViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_itemlist1, null);
            viewHolder.idView = (TextView)view.findViewById(R.id.text_id);
            viewHolder.textView = (TextView)view.findViewById(R.id.text_view);
            viewHolder.textView.setTypeface(typeface);
            viewHolder.infoButton = (ImageButton) view.findViewById(R.id.iv_info);
            viewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the row's current position is kept in the button's tag, as rows are recycled
                    int index = (Integer) v.getTag();
                    Intent intent = new Intent(AdhyayAdapter.this.context, Info_Adhyay.class);
                    // The empty-string prefix turns a null content or name into the text "null"
                    // instead of a null extra.
                    intent.putExtra("adhyayinfo", ""+items.get(index).content);
                    intent.putExtra("adhyayname", ""+items.get(index).name);
                    AdhyayAdapter.this.context.startActivity(intent);
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (AdhyayViewHolder) view.getTag();
        }
        // This must be reset on every bind, new or recycled, or a reused row's button would open
        // the item that row showed before.
        viewHolder.infoButton.setTag(position);
        // An id of "3" is shown as "3.".
        viewHolder.idView.setText(items.get(position).id + ".");
        viewHolder.textView.setText(items.get(position).name);
        return view;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row, not on every bind
     * while scrolling.
     */
    public class AdhyayViewHolder {
        public TextView idView;
        public TextView textView;
        public ImageButton infoButton;
    }

}
