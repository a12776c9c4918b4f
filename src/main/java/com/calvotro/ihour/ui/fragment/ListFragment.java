/*
 * Shows the main entry list, or an empty-state view when there are no rows. populateViews and the
 * MessageRefresh handler both load rows from the activity's Realm through Presenter and give them
 * to the shared adapter. Each then calls updateEmptyState, which switches visibility between the
 * list and the empty view. The fragment stays registered on the default EventBus from onCreate to
 * onDetach.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFragment extends BaseFragment {

    @Bind(R.id.recycler_main)
    RecyclerView mRecyclerView;
    @Bind(R.id.stub_empty)
    ViewStub mStubEmpty;

    /**
     * Cached result of inflating mStubEmpty; it stays null until the first empty list.
     */
    View emptyView;
    MainRecyclerAdapter adapter;

    List<DataDisplayModel> dataList;

    public static ListFragment newInstance() {
        return new ListFragment();
    }

    public ListFragment() {
        setLayoutId(R.layout.fragment_list);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        dataList = Presenter.getListPageDatas(getContext(), getBaseActivity().getRealm());
        adapter = new MainRecyclerAdapter(getContext());
        adapter.setDataList(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        updateEmptyState();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: 0 rows hides the list and shows the empty view; a later refresh with 3 rows shows
     * the list and hides the empty view again. A null list counts as empty.
     */
    private void updateEmptyState() {
        if (dataList == null || dataList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, because it leaves the hierarchy, so the
            // inflated view is kept and reused.
            if (emptyView == null) {
                emptyView = mStubEmpty.inflate();
                TextView textAdd = (TextView) emptyView.findViewById(R.id.text_add);
                textAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the fragment's context at the moment of the tap.
                        EditEntryActivity.startAddEntry(getContext());
                    }
                });
            }
            emptyView.setVisibility(View.VISIBLE);

        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Runs on the UI thread and expects populateViews to have created the adapter; the empty state
     * is checked again after each reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh message) {
        dataList = Presenter.getListPageDatas(getContext(), getBaseActivity().getRealm());
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

}
