/*
 * Lists analysis rows in a RecyclerView. populateViews loads the rows from the activity's Realm
 * through Presenter into a MainRecyclerAdapter. While attached, the fragment listens on the
 * default EventBus and reloads the whole list whenever a MessageRefresh is posted.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.calvotro.ihour.R;
import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.presenter.Presenter;
import com.calvotro.ihour.ui.adapter.MainRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalystFragment extends BaseFragment {
    @Bind(R.id.recycler_main)
    RecyclerView mRecyclerView;

    /**
     * Created by populateViews; the refresh handler reuses it.
     */
    MainRecyclerAdapter adapter;

    List<DataDisplayModel> dataList;

    /**
     * Returns the list loaded most recently, or null before populateViews runs.
     */
    public List<DataDisplayModel> getDataList() {
        return dataList;
    }

    public AnalystFragment() {
        setLayoutId(R.layout.fragment_list);
    }

    public static AnalystFragment newInstance() {
        return new AnalystFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach, so refresh events arrive for as long as
        // the fragment is attached, even while its view is destroyed.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView) {
        dataList = Presenter.getAnalystPageDatas(getContext(), getBaseActivity().getRealm());
        adapter = new MainRecyclerAdapter(getContext());
        adapter.setDataList(dataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps adapter and view updates on the UI thread, whatever thread posts the
     * message. The full list is reloaded, and notifyDataSetChanged redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageRefresh message) {
        dataList = Presenter.getAnalystPageDatas(getContext(), getBaseActivity().getRealm());
        adapter.setDataList(dataList);
        adapter.notifyDataSetChanged();
    }

}
