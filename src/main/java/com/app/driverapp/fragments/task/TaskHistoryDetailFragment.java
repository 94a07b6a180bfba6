/*
 * Shows the details of one past delivery drop: buyer, address, status, money totals, notes,
 * ordered and reward items, and a timeline of events. The drop comes in through newInstance, and
 * onFragmentReady runs the rest in order. It loads localized failure reasons from assets, sets up
 * the four lists, fills every field from the drop in updateData, then asks the server for the
 * timeline, whose callback filters it and shows it. Adapters, layout managers and failure reasons
 * are created once per fragment object and reused when its view is built again. The direction and
 * copy buttons read the address back from the two address views.
 */
package com.app.driverapp.fragments.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.adapters.CustomFeeAdapter;
import com.app.driverapp.adapters.ItemOrderAdapter;
import com.app.driverapp.adapters.TaskTimelineAdapter;
import com.app.driverapp.bases.BaseFragment;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.ActiveVariant;
import com.app.driverapp.objects.Category;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.FailureReason;
import com.app.driverapp.objects.Item;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Responses.TimelineResponse;
import com.app.driverapp.objects.TimelineItem;
import com.app.driverapp.utils.AppDevice;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.utils.ViewUtils;
import com.app.driverapp.views.CustomItemDecoration;
import com.app.driverapp.views.NavigationTopBar;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import org.jcodec.common.StringUtils;

public class TaskHistoryDetailFragment extends BaseFragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvPaid)
    TextView tvPaid;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    @BindView(R.id.imgPayment)
    ImageView imgPayment;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvSubtotal)
    TextView tvSubtotal;
    @BindView(R.id.tvTaxes)
    TextView tvTaxes;
    @BindView(R.id.tvPromoCode)
    TextView tvPromoCode;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvDriverNotes)
    TextView tvDriverNotes;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDistanceTravel)
    TextView tvDistanceTravel;
    @BindView(R.id.tvCompletionTime)
    TextView tvCompletionTime;
    @BindView(R.id.tvDispatchNotes)
    TextView tvDispatchNotes;

    @BindView(R.id.layoutFailureNotes)
    View layoutFailureNotes;
    @BindView(R.id.tvFailureNotes)
    TextView tvFailureNotes;

    @BindView(R.id.rvTimeline)
    RecyclerView rvTimeline;

    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.layoutScroll)
    NestedScrollView layoutScroll;
    @BindView(R.id.rvRewards)
    RecyclerView rvRewards;
    @BindView(R.id.layoutDispatchNote)
    View layoutDispatchNote;
    @BindView(R.id.layoutDriverNote)
    View layoutDriverNote;

    @BindView(R.id.layoutCCFree)
    View layoutCCFree;
    @BindView(R.id.tvCCFree)
    TextView tvCCFree;
    @BindView(R.id.view_customer_paying_with)
    View viewCustomerPayingWith;
    @BindView(R.id.tvCustomerPayingWith)
    TextView tvCustomerPayingWith;
    @BindView(R.id.view_change_amount)
    View viewChangeAmount;
    @BindView(R.id.tvChangeAmount)
    TextView tvChangeAmount;

    @BindView(R.id.view_tip_amount)
    View viewTipAmount;
    @BindView(R.id.tvTipAmount)
    TextView tvTipAmount;

    @BindView(R.id.tvDeliveryFee)
    TextView tvDeliveryFee;
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.rv_custom_fee)
    RecyclerView rvCustomFee;
    /**
     * These adapters and layout managers outlive the view: onFragmentReady creates each one only
     * while its field is still null, so later calls reuse the same objects and whatever data they
     * already hold.
     */
    private ItemOrderAdapter itemOrderAdapter;
    private CustomFeeAdapter customFeeAdapter;
    private LinearLayoutManager layoutManagerItems;
    private ItemOrderAdapter rewardAdapter;
    private LinearLayoutManager layoutManagerRewards;
    private TaskTimelineAdapter taskTimelineAdapter;
    private LinearLayoutManager layoutManagerTimeline;
    /**
     * Loaded once from assets in onFragmentReady and handed to TaskTimelineAdapter when that
     * adapter is first built; reassigning this field later does not change the list the adapter
     * already holds.
     */
    private ArrayList<FailureReason> failureReasons;
    private DropsItem dropsItem;

    /**
     * The drop is kept only in this field, not in the fragment arguments. updateData,
     * onNavigationTopUpdate and updateTimeLine do nothing with it when it is null.
     */
    public static TaskHistoryDetailFragment newInstance(DropsItem dropsItem) {
        TaskHistoryDetailFragment taskHistoryDetailFragment = new TaskHistoryDetailFragment();
        taskHistoryDetailFragment.dropsItem = dropsItem;
        return taskHistoryDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_history_detail;
    }

    @Override
    public void onFragmentReady(View view) {
        //Init populating data
        if (failureReasons == null) {
            // English loads failure_reason.json and Vietnamese loads failure_reason_vi.json.
            // Any other language leaves failureReasons null, and that null is what
            // TaskTimelineAdapter then receives.
            if (AppDevice.getLocalLanguage() == Constant.ENGLISH) {
                // The anonymous TypeToken subclass keeps the generic type
                // ArrayList<FailureReason>, so Gson builds FailureReason objects rather than plain
                // maps.
                failureReasons = new GsonBuilder().create().fromJson(StringUtil.getStringFromAssets(getContext(), "failure_reason.json"), new TypeToken<ArrayList<FailureReason>>() {
                }.getType());
            } else if (AppDevice.getLocalLanguage() == Constant.VIETNAMESE) {
                failureReasons = new GsonBuilder().create().fromJson(StringUtil.getStringFromAssets(getContext(), "failure_reason_vi.json"), new TypeToken<ArrayList<FailureReason>>() {
                }.getType());
            }
        }
        if (layoutManagerItems == null)
            layoutManagerItems = new LinearLayoutManager(getContext());
        if (itemOrderAdapter == null)
            itemOrderAdapter = new ItemOrderAdapter();
        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(layoutManagerItems);
        rvItems.addItemDecoration(new CustomItemDecoration(40.0F));
        rvItems.setAdapter(itemOrderAdapter);
        if (layoutManagerRewards == null)
            layoutManagerRewards = new LinearLayoutManager(getContext());
        if (rewardAdapter == null)
            rewardAdapter = new ItemOrderAdapter();
        rvRewards.setHasFixedSize(true);
        rvRewards.setLayoutManager(layoutManagerRewards);
        rvRewards.addItemDecoration(new CustomItemDecoration(40.0F));
        rvRewards.setAdapter(rewardAdapter);
        if (layoutManagerTimeline == null)
            layoutManagerTimeline = new LinearLayoutManager(getContext());
        // Built after the language check so the adapter receives the parsed list; moving this
        // above the asset loading would hand it null on the first call.
        if (taskTimelineAdapter == null)
            taskTimelineAdapter = new TaskTimelineAdapter(failureReasons);
        rvTimeline.setHasFixedSize(true);
        rvTimeline.setLayoutManager(layoutManagerTimeline);
        rvTimeline.setAdapter(taskTimelineAdapter);
        //CustomFee
        if (customFeeAdapter == null) {
            customFeeAdapter = new CustomFeeAdapter();
        }
        rvCustomFee.setHasFixedSize(true);
        // Unlike the other three lists, this one gets a new LinearLayoutManager on every call
        // instead of a stored one.
        rvCustomFee.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCustomFee.setAdapter(customFeeAdapter);
        // updateData fills the views at once, while updateTimeLine only starts a request; the
        // timeline list keeps its previous content until the callback arrives.
        updateData();
        updateTimeLine();
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar navigationTopBar) {
        navigationTopBar.changeMode(NavigationTopBar.TITLE_MODE);
        // The title is the order's alpha id; with no drop the bar is still switched to title mode
        // but no title is set here.
        if (dropsItem != null)
            navigationTopBar.setTitle(dropsItem.getOrder().getOrderAlphaId());
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        // Runs the base handling first, then leaves this screen.
        goBack();
    }

    @Override
    public void updateData() {
        // Only the drop itself is checked here; the rest of this method expects getOrder(),
        // getBuyer() and the stored app data to be present.
        if (dropsItem == null) {
            return;
        }
        tvName.setText(dropsItem.getBuyer().getFullName());
        tvTime.setText(DateUtils.getStringTime(dropsItem.getOrder().getCreatedAt(), DateUtils.FORMAT_CREATE_ORDER));
        // When the second delivery line is non-empty it is joined with the main address through
        // the format_address string; otherwise only the main address is shown.
        if (dropsItem.getOrder().getDeliveryLine2() != null && !dropsItem.getOrder().getDeliveryLine2().isEmpty()) {
            tvAddress1.setText(getString(R.string.format_address, dropsItem.getOrder().getDeliveryLine2(), dropsItem.getOrder().getDeliveryAddress()));
        } else {
            tvAddress1.setText(dropsItem.getOrder().getDeliveryAddress());
        }
        tvAddress2.setText(getString(R.string.format_address_zipcode, dropsItem.getOrder().getDeliveryCity(), dropsItem.getOrder().getDeliveryState(), dropsItem.getOrder().getDeliveryZip()));
        ViewUtils.changeStatusButton(dropsItem.getDeliveryStatus(), tvStatus);
        tvPaid.setText(dropsItem.getPaymentMethod());
        tvSubtotal.setText(StringUtil.covertCurrency(dropsItem.getOrder().getSubTotal()));
        tvTaxes.setText(StringUtil.covertCurrency(dropsItem.getOrder().getTaxTotal()));
        // A minus sign is added only for a positive discount: a promo of 5 shows "-" followed by
        // the formatted 5, while 0 shows the formatted 0 with no sign.
        tvPromoCode.setText((dropsItem.getOrder().getPromoDiscount() > 0 ? "-" : "") + StringUtil.covertCurrency(dropsItem.getOrder().getPromoDiscount()));
        tvTotal.setText(StringUtil.covertCurrency(dropsItem.getOrder().getGrandTotal()));
        tvDeliveryFee.setText(StringUtil.covertCurrency(dropsItem.getOrder().getDeliveryFee()));
        tvDiscounts.setText(StringUtil.covertCurrency(dropsItem.getOrder().getDiscountTotal()));

        // Each notes block is hidden when StringUtils.isEmpty reports its text empty; the text
        // itself is set either way.
        layoutDriverNote.setVisibility(StringUtils.isEmpty(dropsItem.getDriverNotes()) ? View.GONE : View.VISIBLE);
        tvDriverNotes.setText(dropsItem.getDriverNotes());
        tvDuration.setText(dropsItem.getDuration());
        tvDistance.setText(dropsItem.getEstimateDistanceByMiles());
        tvDistanceTravel.setText(dropsItem.getTravelledDistance());
        tvCompletionTime.setText(DateUtils.getStringTime(dropsItem.getCompletedAt(), DateUtils.FORMAT_TASKS_HISTORY));
        layoutDispatchNote.setVisibility(StringUtils.isEmpty(dropsItem.getDispatchNotes()) ? View.GONE : View.VISIBLE);
        tvDispatchNotes.setText(dropsItem.getDispatchNotes());
        //Failure notes are hidden for successful deliveries
        if (isStatusSuccess()) {
            layoutFailureNotes.setVisibility(View.GONE);
        } else {
            layoutFailureNotes.setVisibility(StringUtils.isEmpty(dropsItem.getFailureNotes()) ? View.GONE : View.VISIBLE);
        }
        // Set in both branches, so the failure text is present even when its block is hidden.
        tvFailureNotes.setText(dropsItem.getFailureNotes());
        //Reward
        rewardAdapter.addDataReward(dropsItem.getOrder().getRewardItems(), Constant.TYPE_ITEM_REWARD);
        //ItemOrder
        AppDataResponse appDataResponse = AppPreference.INSTANCE.getAppData();
        // Each order item is filled in from the cached app data. Its catId is compared as a string
        // with each category id, and the first match copies type and name; the variant loop does
        // the same for variant name and price type. An item with no match keeps the values it had.
        // Items are changed in place on the order.
        for (Item item : dropsItem.getOrder().getItems()) {
            for (Category category : appDataResponse.getCategories()) {
                // The category id is turned into a string to match the item's string id; for
                // example, item id "7" matches a category whose id prints as "7".
                if (item.getCatId().equals(category.getCatId().toString())) {
                    item.setCateType(category.getCatType());
                    item.setCateName(category.getCatName());
                    break;
                }
            }
            for (ActiveVariant activeVariant : appDataResponse.getActiveVariants()) {
                if (item.getVariantId().equals(activeVariant.getVariantId().toString())) {
                    item.setVariantName(activeVariant.getVariantName());
                    item.setPriceType(activeVariant.getPriceType());
                    break;
                }
            }
        }
        // Added after the lookup loop so the adapter receives the filled-in names and types.
        itemOrderAdapter.addDataItem(dropsItem.getOrder().getItems(), Constant.TYPE_ITEM_PRODUCT);
        // The card-fee row appears only for a fee above zero; at zero or below, the row is hidden
        // and its text left untouched.
        if (dropsItem.getOrder().getCreditFee() > 0) {
            layoutCCFree.setVisibility(View.VISIBLE);
            tvCCFree.setText(StringUtil.covertCurrency(dropsItem.getOrder().getCreditFee()));
        } else {
            layoutCCFree.setVisibility(View.GONE);
        }
        // A positive payment amount shows the paying-with and change rows together, even when the
        // change is zero; otherwise both rows are hidden.
        if (dropsItem.getOrder().getPaymentAmount() > 0) {
            viewCustomerPayingWith.setVisibility(View.VISIBLE);
            viewChangeAmount.setVisibility(View.VISIBLE);
            tvCustomerPayingWith.setText(StringUtil.covertCurrency(dropsItem.getOrder().getPaymentAmount()));
            tvChangeAmount.setText(StringUtil.covertCurrency(dropsItem.getOrder().getChangeAmount()));
        } else {
            viewCustomerPayingWith.setVisibility(View.GONE);
            viewChangeAmount.setVisibility(View.GONE);
        }
        // Tips follow the same rule: the row is shown only for an amount above zero.
        if (dropsItem.getOrder().getTipAmount() > 0) {
            viewTipAmount.setVisibility(View.VISIBLE);
            tvTipAmount.setText(StringUtil.covertCurrency(dropsItem.getOrder().getTipAmount()));
        } else {
            viewTipAmount.setVisibility(View.GONE);
        }
        tvServiceFee.setText(StringUtil.covertCurrency(dropsItem.getOrder().getServiceFee()));
        customFeeAdapter.addItems(dropsItem.getOrder().getCustomFees());
        // Runs last, after all content is set, and asks the scroll view's parent to take
        // layoutScroll as its focused child.
        layoutScroll.getParent().requestChildFocus(layoutScroll, layoutScroll);
    }

    @OnClick(R.id.imgDirection)
    void openDirection() {
        // Rebuilds the destination from the displayed text. When the first line has no comma, the
        // city line is appended: "12 Main St" becomes "12 Main St, " followed by the tvAddress2
        // text, while a first line that already holds a comma is sent as it is.
        String address = tvAddress1.getText().toString();
        if (!address.contains(",")) {
            address += ", " + tvAddress2.getText();
        }
        // Passes the address text to the one-argument openDirection.
        openDirection(address);
    }

    @OnClick(R.id.tvCopy)
    void copyAddress() {
        String[] address = new String[2];
        address[0] = tvAddress1.getText().toString();
        address[1] = tvAddress2.getText().toString();
        // Both shown address lines are joined by a newline and placed on the system clipboard as
        // plain text, after which a short toast confirms the copy.
        String text = address[0] + "\n" + address[1];
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    /*
     * Calling API to get timeline
     * */
    private void updateTimeLine() {
        // The dialog is hidden first in every callback branch. When isSessionValid is false, the
        // response is shown as an error. When it is true, success casts the response to
        // TimelineResponse, and failure shows the response text in an alert.
        if (dropsItem == null) return;
        showProgressDialog();
        CallServices.getTimeLine(dropsItem.getDropId(), (response, isSuccess, isSessionValid) -> {
            hideProgressDialog();
            if (!isSessionValid) {
                showAlertError(String.valueOf(response));
            } else {
                if (isSuccess) {
                    getTimeLineSuccess(((TimelineResponse) response).getTimeline());
                } else {
                    getTimeLineFailed(String.valueOf(response));
                }
            }
        });
    }

    private void getTimeLineSuccess(ArrayList<TimelineItem> timelineItems) {
        // Reverses the server order first, then removes entries whose event type maps to
        // TYPE_EMPTY. The removal loop walks from the end so that a removal never shifts an index
        // not yet visited. Example: [A, B, C] becomes [C, B, A], and if B is empty the adapter
        // gets [C, A]. The list from the response is changed in place.
        Collections.reverse(timelineItems);
        for (int i = timelineItems.size() - 1; i >= 0; i--) {
            if (Constant.TypeOrderTimeLine.getTypeValue(timelineItems.get(i).getEventType()) == Constant.TypeOrderTimeLine.TYPE_EMPTY) {
                timelineItems.remove(timelineItems.get(i));
            }
        }
        taskTimelineAdapter.addData(timelineItems);
    }

    private void getTimeLineFailed(String message) {
        showAlert(message);
    }


    private boolean isStatusSuccess() {
        // Callers must have checked dropsItem for null first, as updateData does before it reaches
        // this.
        return dropsItem.getDeliveryStatus() == Constant.STATUS_SUCCESS;
    }
}
