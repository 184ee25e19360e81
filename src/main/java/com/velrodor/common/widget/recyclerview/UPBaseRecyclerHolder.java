/*
 * ViewHolder for the base adapter that caches child views by id and offers setters for text,
 * images, visibility and clicks. Each setter goes through getView, which looks a child up once and
 * keeps it in views. Most setters return the holder so calls chain, while setText and setSelected
 * return the view. Image setters load through PicassoLoader, and the two tagged ones store the
 * path on the ImageView so rebinding the same path does not start another load.
 */
package com.velrodor.common.widget.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.image.PicassoLoader;

import java.io.File;

/**
 * 列表通用ViewHolder，缓存item中的控件并提供常用的设置方法
 */
public class UPBaseRecyclerHolder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * Keyed by view id and never cleared; an id that is not found is searched again on each call,
     * since a stored null reads back as missing.
     */
    private SparseArray<View> views;

    /**
     * Created only through getRecyclerHolder.
     */
    private UPBaseRecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    /**
     * 获取UPBaseRecyclerHolder
     *
     * @param itemView item的根View
     */
    public static UPBaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new UPBaseRecyclerHolder(context, itemView);
    }

    /**
     * 根据id获取item中的控件
     *
     * @param viewId 控件id
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    /**
     * Returns the live cache, not a copy.
     */
    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * 设置控件背景
     *
     * @param viewId          控件id
     * @param backgroundResId 背景资源id
     */
    public UPBaseRecyclerHolder setBackgroundResource(int viewId, int backgroundResId) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundResId);
        return this;
    }

    /**
     * 设置ImageView的bitmap
     *
     * @param viewId 控件id
     * @param bitmap bitmap
     */
    public UPBaseRecyclerHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 设置本地图片
     *
     * @param viewId          控件id
     * @param url             本地的图片地址
     * @param placeHolderImgs 占位图
     */
    public UPBaseRecyclerHolder setImageByLocalPath(int viewId, String url, int placeHolderImgs) {
        // The path is wrapped in a File next; new File throws on a null path, unlike
        // setImageByUrl, which replaces null first.
        ImageView view = getView(viewId);
        //判断是否复用item，如果复用则跳过图片的设置
        File file = new File(url);
        // Example: a recycled row bound again with the same path finds an equal tag and skips the
        // load; a different path or a missing tag starts one.
        if (view.getTag() == null || !TextUtils.equals(url, view.getTag().toString())) {
            //图片ImageView绑定tag，每次复用刷新时候，都会判断图片是否相同，不同则刷新，防止图片刷新错乱
            //添加占位图
            if (placeHolderImgs > 0) {
                PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), file);
                picassoLoader.placeholder(placeHolderImgs);
                picassoLoader.error(placeHolderImgs);
                picassoLoader.into(view);
            } else {
                PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), file);
                picassoLoader.into(view);
            }
        }
        // The tag is set on every call, skipped loads included, so it names the last path asked
        // for.
        view.setTag(url);
        return this;
    }

    /**
     * 设置ImageView的资源
     *
     * @param viewId     控件id
     * @param url        图片的链接
     * @param placeHolderImgs 占位图片
     */
    public UPBaseRecyclerHolder setImageByUrl(int viewId, String url, int placeHolderImgs) {
        if (url == null) {
            // Null becomes an empty string so the tag comparison and the stored tag never hold
            // null.
            url = "";
        }
        ImageView view = getView(viewId);
        //判断是否复用item，如果复用则跳过图片的设置
        if (view.getTag() == null || !TextUtils.equals(url, view.getTag().toString())) {
            //图片ImageView绑定tag，每次复用刷新时候，都会判断图片是否相同，不同则刷新，防止图片刷新错乱
            //添加占位图
            if (placeHolderImgs > 0) {
                PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), url);
                picassoLoader.placeholder(placeHolderImgs);
                picassoLoader.error(placeHolderImgs);
                picassoLoader.into(view);
            } else {
                PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), url);
                picassoLoader.into(view);
            }
        }
        view.setTag(url);
        return this;
    }

    /**
     * 设置ImageView的资源，链接为空时隐藏控件
     *
     * @param viewId     控件id
     * @param url        图片的链接
     * @param placeHolderImgs 占位图片
     */
    public UPBaseRecyclerHolder setImageByUrls(int viewId, String url, int placeHolderImgs) {
        // Unlike setImageByUrl, this reads and writes no tag, so every call starts a new load, and
        // an empty or null url also hides the view.
        ImageView view = getView(viewId);
        //添加占位图
        if (placeHolderImgs > 0) {
            PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), url);
            picassoLoader.placeholder(placeHolderImgs);
            picassoLoader.error(placeHolderImgs);
            picassoLoader.into(view);
        } else {
            PicassoLoader picassoLoader = PicassoLoader.load(view.getContext(), url);
            picassoLoader.into(view);
        }
        if (TextUtils.isEmpty(url)){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置ImageView的资源
     *
     * @param viewId           控件id
     * @param imageResource 图片的资源id
     */
    public UPBaseRecyclerHolder setImageResource(int viewId, int imageResource) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResource);
        return this;
    }

    /**
     * 只设置对应view的OnClickListener
     */
    public UPBaseRecyclerHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置view的选中状态
     *
     * @param selected true选中 ，false不选中
     */
    public View setSelected(@IdRes int viewId, boolean selected) {
        View view = getView(viewId);
        view.setSelected(selected);
        return view;
    }

    /**
     * 根据id设置TextView的文字
     */
    public TextView setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text == null ? "" : text);
        return textView;
    }

    /**
     * 根据id设置TextView的文字颜色
     */
    public UPBaseRecyclerHolder setTextColor(int viewId, @ColorRes int textColorId) {
        TextView textView = getView(viewId);
        // textColorId is a color resource resolved against the view's context, not a color value.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColorId));
        return this;
    }

    /**
     * 根据id设置TextView的文字大小
     */

    public UPBaseRecyclerHolder setTextSize(int viewId, @DimenRes int textSize) {
        TextView textView = getView(viewId);
        // The dimension is read in pixels and set with COMPLEX_UNIT_PX, so it is not scaled a
        // second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getContext().getResources().getDimensionPixelSize(textSize));
        return this;
    }

    /**
     * 设置TextView的文字，文字为空时隐藏控件
     */
    public UPBaseRecyclerHolder setTexts(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text == null ? "" : text);
        // Null and empty text both hide the view; any other text shows it.
        if (TextUtils.isEmpty(text)){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TextView setText(int viewId, String tx, @NonNull String defValue) {
        TextView textView = getView(viewId);
        // defValue is shown for both null and empty text.
        if (!TextUtils.isEmpty(tx)) {
            textView.setText(tx);
        } else {
            textView.setText(defValue);
        }
        return textView;
    }

    /**
     * 设置view的显隐
     *
     * @param isVisible true 显示，false隐藏
     */
    public UPBaseRecyclerHolder setVisible(@IdRes int viewId, boolean isVisible) {
        View view = getView(viewId);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public UPBaseRecyclerHolder setVisible(boolean isVisible, @IdRes int... viewId) {
        // A null or empty id array changes nothing.
        if (viewId != null) {
            for (int id : viewId) {
                View view = getView(id);
                view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }

    public UPBaseRecyclerHolder setVisibleOrInvisible(@IdRes int viewId, boolean isVisible) {
        View view = getView(viewId);
        // INVISIBLE keeps the view's space in the layout, unlike setVisible, which uses GONE.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
