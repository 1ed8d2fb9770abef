/*
 * Base class for the text-list screens. onCreate asks the subclass once for its rows and its empty
 * message, shows the rows, and reveals the message only when there are none.
 */
package video.downloader.allvideodownloader.freevideodonwloder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import video.downloader.allvideodownloader.freevideodonwloder.R;

/**
 * The plain list screens: a list of text rows, or a line saying there is nothing to list.
 */
public abstract class ListScreen extends BaseActivity {
    /**
     * Set only during onCreate, so subclasses must call super.onCreate before attaching listeners
     * to it.
     */
    protected ListView listView;

    protected abstract List<String> rows();

    protected abstract String emptyText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        listView = findViewById(R.id.lv_items);
        List<String> rows = rows();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        TextView empty = findViewById(R.id.tv_empty);
        empty.setText(emptyText());
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
