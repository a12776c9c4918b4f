/*
 * Builds the honored list from a HonoredModel. The constructor inflates the container and keeps a
 * handle to its inner list. setData clears that list, first cancelling icon loads through
 * releaseImage, then inflates one row per entry. Each row's click goes to
 * AppPackageHelper.getRecommendApp with the channel given at construction.
 */
package com.calvotro.clover_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_app.helpers.AppPackageHelper;
import com.calvotro.clover_app.models.HonoredModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The honored list: one row per recommended app (icon, name, description); a click opens the app
 * or its page. Hidden until a model with apps is set.
 */
public class HonoredView extends LinearLayout {
    /**
     * Passed as the referrer channel on every row click; when null, no referrer is added.
     */
    private String mChannel;
    private LinearLayout mLayoutList;

    public HonoredView(Context context, String channel) {
        super(context);
        mChannel = channel;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cs_view_honored, this, true);
        mLayoutList = (LinearLayout) findViewById(R.id.layout_honored);
        setVisibility(GONE);
    }

    public void setData(HonoredModel honoredModel) {
        // Runs before removeAllViews because it walks the rows that are still attached to the
        // list.
        releaseImage();
        mLayoutList.removeAllViews();
        if (honoredModel == null || honoredModel.getHonored() == null || honoredModel.getHonored().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final HonoredModel.HonoredEntity honoredEntity : honoredModel.getHonored()) {
            // Not attached here (false), so the row still gets the list's layout params; it is
            // added at the end of the loop.
            View item = inflater.inflate(R.layout.cs_item_honored, mLayoutList, false);
            ((TextView) item.findViewById(R.id.text_title)).setText(honoredEntity.getName());
            ((TextView) item.findViewById(R.id.text_sub_title)).setText(honoredEntity.getDesc());
            // A row without an icon url keeps whatever image_logo holds from the layout.
            if (honoredEntity.getIcon() != null) {
                ImageLoader.getInstance().displayImage(honoredEntity.getIcon(), (ImageView) item.findViewById(R.id.image_logo));
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPackageHelper.getRecommendApp(getContext(), honoredEntity.getBundle_id(), honoredEntity.getUrl(), mChannel);
                }
            });
            mLayoutList.addView(item);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Stops pending icon loads and drops the shown icons.
     */
    public void releaseImage() {
        // Expects every child to carry an image_logo view, as the rows built by setData do.
        for (int i = 0; i < mLayoutList.getChildCount(); i++) {
            ImageView imageLogo = (ImageView) mLayoutList.getChildAt(i).findViewById(R.id.image_logo);
            ImageLoader.getInstance().cancelDisplayTask(imageLogo);
            imageLogo.setImageDrawable(null);
        }
    }
}
