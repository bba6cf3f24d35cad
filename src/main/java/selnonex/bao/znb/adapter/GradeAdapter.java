/*
 * Binds a list of Grade entries to list rows by writing each entry's junior-high title into the
 * row's tv_content text view; the row layout comes from the resource id given to the constructor.
 */
package selnonex.bao.znb.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import selnonex.bao.znb.R;
import selnonex.bao.znb.entity.Grade;

public class GradeAdapter extends BaseQuickAdapter<Grade, BaseViewHolder> {
    private List<String> mPhotos = new ArrayList<>();

    public GradeAdapter(int layoutResId, @Nullable List<Grade> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Grade item) {

        // Of Grade's many title and href fields, only this one reaches the row; every other field
        // is ignored when binding.
        helper.setText(R.id.tv_content, item.getJuniorHighTitle());
    }

    public void setPhotos(List<String> photos) {
        this.mPhotos = photos;
    }
}
