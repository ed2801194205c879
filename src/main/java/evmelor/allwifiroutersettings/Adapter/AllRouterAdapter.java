/*
 * Feeds a list of routers with their default logins into an adapter view and supports searching by
 * brand. It keeps two lists: mData, the full list, and mDataFiltered, the one on screen. Both
 * start as the same list object passed in. getCount and getView read only mDataFiltered. The
 * filter always builds its results from mData, and publishResults swaps mDataFiltered and tells
 * the view to refresh.
 */
package evmelor.allwifiroutersettings.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import evmelor.allwifiroutersettings.Model.Router;
import evmelor.allwifiroutersettings.R;

public class AllRouterAdapter extends BaseAdapter implements Filterable {

//full list and the currently filtered list of routers

    private final Activity context;

    /**
     * The filter never replaces this list, so each new search starts again from every router.
     */
    public List<Router> mData;

    /**
     * Starts as the same object as mData, not a copy; a non-empty search replaces it with a new
     * ArrayList holding only the matches.
     */
    public List<Router> mDataFiltered;
    private LayoutInflater mLayoutInflater;


    public AllRouterAdapter(Activity context, ArrayList<Router> routers) {
        this.context = context;
        mData = routers;
        mDataFiltered = routers;
        mLayoutInflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same router gets a different id when
        // the filter changes.
        return position;
    }

    // fills a row with brand, model, username and password of the router at this position
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new row from all_router_adapter, and the passed-in view is not
        // read.
        View rowView = inflater.inflate(R.layout.all_router_adapter, null, true);

        TextView modelText = (TextView) rowView.findViewById(R.id.txt2);
        TextView usernameText = (TextView) rowView.findViewById(R.id.txt3);
        TextView passwordText = (TextView) rowView.findViewById(R.id.txt4);
        final TextView brandText = (TextView) rowView.findViewById(R.id.txt1);

        // position indexes mDataFiltered, which matches the count reported by getCount.
        brandText.setText(mDataFiltered.get(position).getBrand());
        modelText.setText(mDataFiltered.get(position).getModel());
        usernameText.setText(mDataFiltered.get(position).getUsername());
        passwordText.setText(mDataFiltered.get(position).getPassword());


        return rowView;
    }

// number of routers in the filtered list

    @Override
    public int getCount() {
        return mDataFiltered.size();
    }


// filters routers whose brand starts with the search text, ignoring case
    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {

                // Both branches of performFiltering store a list built from an ArrayList, which is
                // why this cast holds.
                mDataFiltered = (ArrayList<Router>) results.values;
                notifyDataSetChanged();
            }


            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // A null or empty query returns mData itself, so clearing the search shows the
                // full list again.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = mData.size();
                    filterResults.values = mData;

                } else {
                    ArrayList<Router> mSearchArrayList = new ArrayList<>();

                    // The query and each brand are both upper-cased, so "ne" becomes "NE" and
                    // matches "Netgear", because "NETGEAR" starts with "NE".
                    String mSearchString = charSequence.toString().toUpperCase();


                    for (Router routerItemPojo : mData) {
                        if (routerItemPojo.getBrand().toUpperCase().startsWith(mSearchString)) {
                            mSearchArrayList.add(routerItemPojo);
                        }
                    }


                    filterResults.count = mSearchArrayList.size();
                    filterResults.values = mSearchArrayList;
                }
                return filterResults;
            }

        };
    }


}
