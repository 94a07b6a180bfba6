/*
 * Controls a top bar found inside a given view. ButterKnife binds its child views, and taps on the
 * left icon, right icon, right text and switch are forwarded to a NavigationTopBarListener.
 * changeMode reconfigures icons, visibility, height, background and padding for one of five
 * layouts, and any other value hides the bar. Other methods adjust the title, right text color,
 * right icon, switch state and bar visibility. With a null view nothing is bound and the view
 * fields stay null, so no other method may be called on that instance.
 */
package com.app.driverapp.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.interfaces.NavigationTopBarListener;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.utils.DimenUtils;
import com.app.driverapp.utils.ViewUtils;

public class NavigationTopBar {
    public static final float DEFAULT_PADDING_ICON = 21f;
    public static final float LARGE_PADDING_ICON = 23f;
    /**
     * 21 + 3 = 24 dp. Like the other padding constants, it is converted to pixels by DimenUtils
     * when applied.
     */
    public static final float ICON_ADD_PADDING_ICON = DEFAULT_PADDING_ICON + 3f;
    public static final int ONLY_BACK_MODE = 0;
    public static final int TITLE_MODE = 1;
    public static final int MENU_MODE = 2;
    public static final int SETTING_MODE = 3;
    public static final int CHAT_MODE = 4;
    /**
     * Bar heights in dp, converted to pixels in changeRootSize.
     */
    private static final float DEFAULT_HEIGHT = 63.5f;
    private static final float LARGE_HEIGHT = 75.5f;
    private Context context;

    @BindView(R.id.rootTopBar)
    RelativeLayout rootTopBar;
    @BindView(R.id.imgLeft)
    HighLightImageView imgleft;
    @BindView(R.id.imgRight)
    HighLightImageView imgRight;
    @BindView(R.id.swButton)
    SwitchButton switchButton;
    @BindView(R.id.tvRight)
    HighLightTextView tvRight;
    @BindView(R.id.tvTopbarTitle)
    TextView tvTitle;

    private NavigationTopBarListener topBarListener;

    public NavigationTopBar(View view, Context context, NavigationTopBarListener topBarListener) {
        if (view == null) return;
        // Binding must happen before switchButton is used on the next lines.
        ButterKnife.bind(this, view);
        this.context = context;
        this.topBarListener = topBarListener;
        // The stored online state is applied before the listener is attached, so this initial
        // value does not reach onSwitchChanged.
        switchButton.setChecked(AppPreference.INSTANCE.isOnline());
        // Reads the topBarListener field each time the switch changes rather than capturing it
        // once.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> NavigationTopBar.this.topBarListener.onSwitchChanged(isChecked));
    }

    /**
     * The right text and the right icon trigger the same handler.
     */
    @OnClick({R.id.tvRight, R.id.imgRight})
    void onRightClick() {
        topBarListener.onRightClicked();
    }

    @OnClick(R.id.imgLeft)
    void onLeftClick() {
        topBarListener.onLeftClicked();
    }

    /**
     * Each known mode sets the visibility of the right icon, title, switch and right text. No mode
     * makes rootTopBar visible again, so after an unknown type has hidden it,
     * showNavigationTopBar(true) is needed. The center gravity, font and 15 sp size that CHAT_MODE
     * gives the title are not reset by other modes. Only MENU_MODE changes the right icon's
     * padding.
     */
    public void changeMode(int type) {
        switch (type) {
            case ONLY_BACK_MODE:
                imgleft.setImageResource(R.drawable.icon_back);
                imgRight.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                switchButton.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                changeRootSize(DEFAULT_HEIGHT);
                changeBackgroundRoot(R.color.light_black);
                changePaddingView(imgleft, LARGE_PADDING_ICON);
                break;
            case TITLE_MODE:
                imgleft.setImageResource(R.drawable.icon_top);
                switchButton.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                changeRootSize(LARGE_HEIGHT);
                changeBackgroundRoot(R.color.transapent_light_black);
                changePaddingView(imgleft, LARGE_PADDING_ICON);
                break;
            case MENU_MODE:
                imgleft.setImageResource(R.drawable.icon_menu);
                switchButton.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                changeRootSize(DEFAULT_HEIGHT);
                changeBackgroundRoot(R.color.light_black);
                changePaddingView(imgleft, DEFAULT_PADDING_ICON);
                changePaddingView(imgRight, DEFAULT_PADDING_ICON);
                break;
            case SETTING_MODE:
                imgleft.setImageResource(R.drawable.icon_top);
                switchButton.setVisibility(View.GONE);
                imgRight.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                changeRootSize(LARGE_HEIGHT);
                changeBackgroundRoot(R.color.transapent_light_black);
                changePaddingView(imgleft, LARGE_PADDING_ICON);
                break;
            case CHAT_MODE:
                imgleft.setImageResource(R.drawable.icon_back);
                tvTitle.setGravity(Gravity.CENTER);
                ViewUtils.setFont(tvTitle, R.font.avenir_medium_font);
                tvTitle.setTextSize(15);
                tvTitle.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the icon's layout space, whereas GONE in the other modes frees
                // it.
                imgRight.setVisibility(View.INVISIBLE);
                switchButton.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                changeRootSize(DEFAULT_HEIGHT);
                changeBackgroundRoot(R.color.light_black);
                changePaddingView(imgleft, LARGE_PADDING_ICON);
                break;
            default:
                rootTopBar.setVisibility(View.GONE);
                break;
        }
    }

    private void changeRootSize(float dpValue) {
        ViewGroup.LayoutParams lp = rootTopBar.getLayoutParams();
        // DimenUtils converts dp to whole pixels, for example DEFAULT_HEIGHT 63.5 dp for the given
        // density.
        lp.height = DimenUtils.dp2pxInt(dpValue);
        rootTopBar.setLayoutParams(lp);
    }

    public void changeBackgroundRoot(int res) {
        rootTopBar.setBackgroundColor(ContextCompat.getColor(context, res));
    }

    public void changePaddingView(View view, float dpValue) {
        // Applies the same converted value to all four sides.
        view.setPadding(DimenUtils.dp2pxInt(dpValue), DimenUtils.dp2pxInt(dpValue), DimenUtils.dp2pxInt(dpValue), DimenUtils.dp2pxInt(dpValue));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int res) {
        tvTitle.setText(res);
    }

    private void hightLightTvRight(boolean highlight, int colorRes) {
        // When highlight is false the text is always gray, whatever colorRes is.
        tvRight.setTextColor(ContextCompat.getColor(context, highlight ? colorRes : R.color.gray_text_color));
    }

    /**
     * Shows the right text in the given color. unHightLightTvRight switches it back to gray.
     */
    public void hightLightTvRight(int colorRes) {
        hightLightTvRight(true, colorRes);
    }

    public void unHightLightTvRight() {
        hightLightTvRight(false, R.color.gray_text_color);
    }

    public void setTvRight(String text) {
        tvRight.setText(text);
    }

    public void setTvRight(int resText) {
        tvRight.setText(resText);
    }

    public void changeIconRight(int res) {
        imgRight.setImageResource(res);
    }

    public void showIconRight(boolean isShow) {
        imgRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void switchStatus(boolean status) {
        switchButton.setChecked(status);
    }

    public void showNavigationTopBar(boolean status) {
        rootTopBar.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public HighLightTextView getTvRight() {
        return tvRight;
    }

    public HighLightImageView getImgRight() {
        return imgRight;
    }
}
