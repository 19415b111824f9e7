/*
 * Lays out one square grid cell with bomb, cross and flag images and a number label, scaled from a
 * 45dp design. Its size comes from the width spec alone. The child views are bound in
 * onFinishInflate, and until then onMeasure skips the scaling.
 */
package com.dorvivia.developer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.DensityUtils;
import com.dorvivia.developer.bomb.R;

public class MinesweeperCeilView extends FrameLayout {
    @BindView(R.id.iv_bomb)
    ImageView mIvBomb;// 雷
    @BindView(R.id.iv_cross)
    ImageView mIvCross;// ×
    @BindView(R.id.iv_flag)
    ImageView mIvFlag;// 旗帜
    @BindView(R.id.tv_num)
    TextView mTvNum;// 数字
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so the cell is always square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        //根据实际的测量尺寸和预设的布局静态文件 对其中视图大小,布局margin,padding等进行等比例的放大缩放
        if (mIvBomb != null) {
            int defaultWidth = DensityUtils.dp2px(getContext(), 45);
            // A 90dp cell gives radio 2.0: 54sp text, a 58x72dp bomb, a 44x52dp flag and a 46x46dp
            // cross.
            float radio = MeasureSpec.getSize(widthMeasureSpec)/1.0f/defaultWidth;
            mTvNum.setTextSize(radio*27);

            ViewGroup.LayoutParams bombParams = mIvBomb.getLayoutParams();
            bombParams.width = (int) (radio*DensityUtils.dp2px(getContext(),29));
            bombParams.height = (int)(radio*DensityUtils.dp2px(getContext(),36));
            mIvBomb.setLayoutParams(bombParams);
            ViewGroup.LayoutParams flagParams = mIvFlag.getLayoutParams();
            flagParams.width = (int)(radio*DensityUtils.dp2px(getContext(),22));
            flagParams.height = (int)(radio*DensityUtils.dp2px(getContext(),26));
            mIvFlag.setLayoutParams(flagParams);
            ViewGroup.LayoutParams crossParams = mIvCross.getLayoutParams();
            crossParams.width = (int)(radio*DensityUtils.dp2px(getContext(),23));
            crossParams.height = (int)(radio*DensityUtils.dp2px(getContext(),23));
            mIvCross.setLayoutParams(crossParams);
        }
    }


    public MinesweeperCeilView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
