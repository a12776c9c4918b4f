/*
 * Base for the app's fragments. It inflates the layout set by setLayoutId, binds the annotated
 * fields, and caches the root so later onCreateView calls reuse it. Subclasses fill their views in
 * populateViews and may defer work to loadLazyView, which runs once the fragment is visible to the
 * user and has a view. They also get onFirstVisible once per instance.
 */
package com.calvotro.ihour.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calvotro.ihour.ui.activity.BaseActivity;

public abstract class BaseFragment extends Fragment {
    int layoutId;
    ViewGroup contentView;

    boolean viewLoaded = false;
    boolean visibleHandled = false;
    /**
     * Set when visibility arrives before the fragment is added; onCreateView then runs the lazy
     * load.
     */
    boolean pendingLoad = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Within this class contentView is never cleared, so inflation, binding and populateViews
        // happen once per instance.
        if (contentView == null) {
            contentView = (ViewGroup) inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, contentView);
            populateViews(inflater, container, contentView);


            if (pendingLoad && !viewLoaded) {
                loadLazyView(inflater, contentView);
                pendingLoad = false;
                viewLoaded = true;
            }
        } else {
            // A view can have only one parent, so the reused root is removed from its old
            // container before it is returned; adding it again would otherwise throw.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }

        return contentView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a pager shows the fragment before it is added, so pendingLoad becomes true and
        // onCreateView performs the load later; if the fragment is already added, the load runs
        // here.
        if (isVisibleToUser && !viewLoaded) {
            if (isAdded()) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                loadLazyView(inflater, contentView);
                viewLoaded = true;
            } else {
                pendingLoad = true;
                viewLoaded = false;
            }
        }
        // visibleHandled is never reset, so onFirstVisible fires once per instance.
        if (!visibleHandled && isVisibleToUser) {
            visibleHandled = true;
            onFirstVisible();
        }
    }


    protected void setLayoutId(int id) {
        layoutId = id;
    }


    protected void loadLazyView(LayoutInflater inflater, ViewGroup rootView) {
    }

    protected void onFirstVisible() {
    }

    protected abstract void populateViews(LayoutInflater inflater, ViewGroup container, ViewGroup rootView);

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host activity is not a BaseActivity.
        return ((BaseActivity) getActivity());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the lazy content as unloaded, so the next setUserVisibleHint(true) calls
        // loadLazyView again on the kept root.
        viewLoaded = false;
        pendingLoad = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
