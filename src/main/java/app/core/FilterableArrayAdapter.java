/*
 * Backs a list view with items that a text filter can narrow. Each row is one TextView showing the
 * item's text. The first filter run copies the shown list into allItems, and later runs only swap
 * in new lists for objects. After that point addAll, clear and sort change allItems, and the
 * screen only changes when the next filter run publishes. Writes to either list hold lock because
 * performFiltering runs on a worker thread.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterableArrayAdapter<T> extends BaseAdapter implements Filterable {
    Context context;
    List<T> objects;
    protected LayoutInflater inflater;

    /**
     * Always 0 in this class, so the whole inflated row is cast to TextView.
     */
    private int textViewResourceId = 0;
    final Object lock = new Object();
    private int dropDownResource;
    public int resource;
    // Unfiltered items, copied from objects on the first filtering
    ArrayList<T> allItems;
    private ArrayFilter filter;
    /**
     * Whether addAll and sort call notifyDataSetChanged() themselves.
     * Calling notifyDataSetChanged() resets the flag to true.
     */
    private boolean notifyOnChange = true;

    public FilterableArrayAdapter(Context context, int resource, ArrayList<T> objects) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The drop-down rows use the same layout as the main rows.
        dropDownResource = resource;
        this.resource = resource;
        this.objects = objects;
        textViewResourceId = 0;
    }

    public final void addAll(ArrayList<T> items) {
        synchronized (this.lock) {
            // Once filtering has begun, new items go to the master list and only appear after the
            // filter runs again.
            if (allItems != null)
                allItems.addAll(items);
            else
                objects.addAll(items);
        }

        if (notifyOnChange)
            notifyDataSetChanged();
    }

    /**
     * Unlike addAll and sort, this does not call notifyDataSetChanged.
     */
    public final void clear() {
        synchronized (this.lock) {
            if (allItems != null)
                allItems.clear();
            else
                objects.clear();
        }
    }

    /**
     * Sorts in place the same list that addAll writes to, which is the master list once filtering
     * has begun.
     */
    public final void sort(ItemOrder order) {
        synchronized (this.lock) {
            if (allItems != null)
                Collections.sort(allItems, order);
            else
                Collections.sort(objects, order);
        }

        if (notifyOnChange)
            notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    public int getCount() {
        // Counts the shown list, which after filtering is the last published result rather than
        // allItems.
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is filtered or sorted.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resource);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        // Reuses a recycled row when one is given; otherwise inflates the layout without attaching
        // it and leaves that to the parent.
        if (convertView == null) {
            view = this.inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        TextView text;
        try {
            if (this.textViewResourceId == 0) {
                text = (TextView) view;
            } else {
                text = (TextView) view.findViewById(this.textViewResourceId);
            }
        } catch (ClassCastException e) {
            // A layout whose root is not a TextView fails here with IllegalStateException.
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = this.getItem(position);
        // CharSequence items keep their styling spans; any other item is shown through toString().
        if (item instanceof CharSequence) {
            text.setText((CharSequence) item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.createViewFromResource(position, convertView, parent, this.dropDownResource);
    }
    public Filter getFilter() {
        // One filter is created lazily and reused for every call.
        if (this.filter == null) {
            this.filter = new ArrayFilter();
        }

        return this.filter;
    }

    private final class ArrayFilter extends Filter {
        protected final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList values;
            // The first run snapshots the current list as the master list, so later runs filter
            // from the full set and not from an already narrowed objects.
            if (FilterableArrayAdapter.this.allItems == null) {
                synchronized (FilterableArrayAdapter.this.lock) {
                    FilterableArrayAdapter.this.allItems = new ArrayList(FilterableArrayAdapter.this.objects);
                }
            }

            if (constraint != null && constraint.length() != 0) {
                String prefix = constraint.toString().toLowerCase();
                synchronized (FilterableArrayAdapter.this.lock) {
                    // Copies under the lock so that addAll or clear on another thread cannot
                    // change the list during the loop.
                    values = new ArrayList(FilterableArrayAdapter.this.allItems);
                }

                int count = values.size();
                ArrayList newValues = new ArrayList();

                // With prefix "ro", "Rock Radio" matches at the start and "Classic Rock" matches
                // through its second word, while "Baroque" does not match because no word starts
                // with "ro".
                for (int i = 0; i < count; ++i) {
                    Object value = values.get(i);
                    String valueText = value.toString().toLowerCase();
                    if (valueText.startsWith(prefix)) {
                        newValues.add(value);
                    } else {
                        // otherwise match any word that starts with the prefix
                        String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefix)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            } else {
                // A null or empty constraint restores a copy of the full master list.
                synchronized (FilterableArrayAdapter.this.lock) {
                    values = new ArrayList(FilterableArrayAdapter.this.allItems);
                }

                results.values = values;
                results.count = values.size();
            }

            return results;
        }

        protected final void publishResults(CharSequence constraint, FilterResults results) {
            FilterableArrayAdapter.this.objects = (List) results.values;
            // An empty result invalidates the view instead of reporting a change.
            if (results.count > 0) {
                FilterableArrayAdapter.this.notifyDataSetChanged();
            } else {
                FilterableArrayAdapter.this.notifyDataSetInvalidated();
            }
        }

        private ArrayFilter() {
        }
    }

}
