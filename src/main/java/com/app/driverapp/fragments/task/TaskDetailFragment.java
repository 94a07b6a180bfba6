/*
 * Shows one delivery drop to the driver, lets the driver move it through its delivery steps, and
 * collects the proof items tied to it. getDropDetail fetches the drop from the server into
 * dropsItem, and updateData renders it. updateData also derives currentStatus, taskDone and
 * isProcessing, which the click handlers, the slider and the location code read. A right slide
 * goes through onSlideDone and sendStatus to onUpdateStatusDeliverySuccess, which either applies
 * the new status and broadcasts it over EventBus or rolls the slider back. A left slide opens
 * FailureFragment, which reports back through the failure listener methods. Uploads, saved notes
 * and the processing step all trigger another fetch, while location fixes refresh the distance
 * and, during processing, are sent over the socket.
 */
package com.app.driverapp.fragments.task;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.driverapp.R;
import com.app.driverapp.adapters.CustomFeeAdapter;
import com.app.driverapp.adapters.CustomerDocumentAdapter;
import com.app.driverapp.adapters.CustomerNoteAdapter;
import com.app.driverapp.adapters.ImageAttachmentsAdapter;
import com.app.driverapp.adapters.ItemOrderAdapter;
import com.app.driverapp.adapters.NoteAdapter;
import com.app.driverapp.bases.BaseFragmentCamera;
import com.app.driverapp.bases.BaseSocket;
import com.app.driverapp.interfaces.AlertListener;
import com.app.driverapp.interfaces.EventBusListener;
import com.app.driverapp.interfaces.OnChangeLocation;
import com.app.driverapp.managers.AppPreference;
import com.app.driverapp.networks.CallServices;
import com.app.driverapp.objects.ActiveVariant;
import com.app.driverapp.objects.AttachmentsItem;
import com.app.driverapp.objects.Category;
import com.app.driverapp.objects.CustomerDocumentModel;
import com.app.driverapp.objects.DropsItem;
import com.app.driverapp.objects.Item;
import com.app.driverapp.objects.NoteModel;
import com.app.driverapp.objects.Responses.AppDataResponse;
import com.app.driverapp.objects.Responses.DropResponse;
import com.app.driverapp.objects.ResultTracking;
import com.app.driverapp.objects.TimelineItem;
import com.app.driverapp.objects.Tracking;
import com.app.driverapp.objects.Verification;
import com.app.driverapp.utils.Constant;
import com.app.driverapp.utils.DateUtils;
import com.app.driverapp.utils.MapUtils;
import com.app.driverapp.utils.StringUtil;
import com.app.driverapp.utils.ViewUtils;
import com.app.driverapp.views.CustomItemDecoration;
import com.app.driverapp.views.GlideImage;
import com.app.driverapp.views.NavigationTopBar;
import com.app.driverapp.views.SlideView;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jcodec.common.StringUtils;

/**
 * Implements the slider, note, signature, location and failure-reason callbacks, so the slider and
 * each child screen report their results back into this fragment's shared state.
 */
public class TaskDetailFragment extends BaseFragmentCamera implements SlideView.OnSlideCompleteListener, AddNoteFragment.OnSaveNoteListener,
        SignatureFragment.OnSignatureListener, OnChangeLocation, FailureFragment.SendFailureReasonListener {

    @BindView(R.id.tvDetailNote)
    TextView tvDetailNote;
    @BindView(R.id.rv_notes)
    RecyclerView rvNotes;
    @BindView(R.id.slideStatus)
    SlideView slideStatus;
    @BindView(R.id.imgSignature)
    ImageView imgSignature;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPromoCode)
    TextView tvPromoCode;
    @BindView(R.id.tvDeliveryFee)
    TextView tvDeliveryFee;
    @BindView(R.id.tvCustomerNote)
    TextView tvCustomerNote;
    @BindView(R.id.tvDropOff)
    TextView tvDropOff;
    @BindView(R.id.tvSubtotal)
    TextView tvSubtotal;
    @BindView(R.id.tvTaxes)
    TextView tvTaxes;
    @BindView(R.id.tvPaid)
    TextView tvPaid;
    @BindView(R.id.layoutCCFree)
    View layoutCCFree;
    @BindView(R.id.tvCCFree)
    TextView tvCCFree;
    @BindView(R.id.layoutScroll)
    NestedScrollView layoutScroll;
    @BindView(R.id.rcvImageAttack)
    RecyclerView rcvImageAttack;
    @BindView(R.id.layoutCustomerNote)
    LinearLayout layoutCustomerNote;
    @BindView(R.id.tvDiscounts)
    TextView tvDiscounts;
    @BindView(R.id.rvRewards)
    RecyclerView rvRewards;
    @BindView(R.id.tvIdComplete)
    TextView tvIdComplete;
    @BindView(R.id.imgIdComplete)
    ImageView imgIdComplete;
    @BindView(R.id.rcvImageDocuments)
    RecyclerView rcvImageDocuments;
    @BindView(R.id.view_customer_paying_with)
    View viewCustomerPayingWith;
    @BindView(R.id.tvCustomerPayingWith)
    TextView tvCustomerPayingWith;
    @BindView(R.id.tvTipAmount)
    TextView tvTipAmount;
    @BindView(R.id.view_tip_amount)
    View viewTipAmount;
    @BindView(R.id.rv_custom_fee)
    RecyclerView rvCustomFee;
    @BindView(R.id.rv_customer_notes)
    RecyclerView rvCustomerNotes;
    @BindView(R.id.tv_customer_notes_label)
    TextView tvCustomerNotesLabel;
    @BindView(R.id.tvPayment)
    TextView tvPayment;
    @BindView(R.id.imgPayment)
    ImageView imgPayment;
    @BindView(R.id.viewDropOff)
    View viewDropOff;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvChangeAmount)
    TextView tvChangeAmount;
    @BindView(R.id.view_change_amount)
    View viewChangeAmount;
    /**
     * The drop id is set by both factories and is the key for event filtering, the socket join and
     * leave calls, and every service call below.
     */
    private int dropId;
    /**
     * Holds the drop ids sent with each tracked location. It keeps its empty initial list when the
     * fragment is built from an id alone.
     */
    private ArrayList<Integer> dropIds = new ArrayList<>();
    /**
     * Holds the status the slider currently shows. onSlideDone branches on it, and rollbacks
     * redraw it.
     */
    private int currentStatus;
    /**
     * Stays null until the first fetch completes when the fragment is built from an id alone. Each
     * successful fetch replaces it with a new object.
     */
    private DropsItem dropsItem;
    /**
     * Becomes true once the drop is successful or failed. After that, note, signature, ID scan,
     * image and document actions do nothing, and onResume stops asking for location.
     */
    private boolean taskDone = false;
    private ItemOrderAdapter itemOrderAdapter, rewardAdapter;
    private LinearLayoutManager layoutManagerItems, layoutManagerRewards, layoutManagerImages;
    /**
     * An empty value means the signature or ID scan has not been done yet. Both are reloaded from
     * the drop on every updateData.
     */
    private String signPhoto, cardPhoto;
    private ImageAttachmentsAdapter imageAttachmentsAdapter;
    /**
     * This same list instance is given to imageAttachmentsAdapter. getAttachmentItems and
     * sendAttachPhotoSuccess change it in place and then notify the adapter.
     */
    private ArrayList<AttachmentsItem> attachmentsItems;
    /**
     * A click handler sets this before opening the picker or camera, and the pick callbacks read
     * it to choose which upload to run.
     */
    private AttachPhotoType attachPhotoType = AttachPhotoType.IMAGES;
    private CustomerDocumentAdapter customerDocumentsAdapter;
    private CustomFeeAdapter customFeeAdapter;
    private NoteAdapter noteAdapter;
    private CustomerNoteAdapter customerNoteAdapter;
    /**
     * Stays null until the first location fix. Until then, updateEstDistance shows the placeholder
     * distance.
     */
    private LatLng currentLocation;
    /**
     * Only defineSlideStatus sets this. It is true only while the processing status is shown, and
     * it gates socket location tracking.
     */
    private boolean isProcessing = false;

    /**
     * Both fields are assigned directly, so the title and the first updateData can use the given
     * drop before the fresh copy arrives from the server.
     */
    public static TaskDetailFragment newInstance(DropsItem dropsItem, ArrayList<Integer> dropIds) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.dropsItem = dropsItem;
        fragment.dropIds = dropIds;
        fragment.dropId = dropsItem.getDropId();
        return fragment;
    }

    /**
     * dropsItem stays null here, so updateData returns early and the title stays unset until
     * getDropDetail fills in the drop.
     */
    public static TaskDetailFragment newInstance(int dropId) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.dropId = dropId;
        return fragment;
    }

    /**
     * Refetches the drop when another part of the app reports a status change for this drop.
     * Events for other drops are ignored. The event is delivered on the main thread so the views
     * can be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChangeDropStatus(EventBusListener.NotifyDropStatus event) {
        if (event.dropId == dropId) {
            getDropDetail();
        }
    }

    /**
     * Closes this screen when the shown drop is deleted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeletedDrop(EventBusListener.DeletedDrop event) {
        if (event.dropId == dropId) goBack();
    }

    /**
     * Each adapter and layout manager is created only on the first call and reused afterwards, so
     * data loaded earlier is still there when the view is rebuilt. The RecyclerViews themselves
     * are new on each call, which is why they are wired up again every time.
     */
    @Override
    public void onFragmentReady(final View rootView) {
        slideStatus.setOnSlideCompleteListener(this);

        if (layoutManagerItems == null) {
            layoutManagerItems = new LinearLayoutManager(getContext());
        }
        if (itemOrderAdapter == null) {
            itemOrderAdapter = new ItemOrderAdapter();
        }

        rvItems.setHasFixedSize(true);
        rvItems.setLayoutManager(layoutManagerItems);
        rvItems.addItemDecoration(new CustomItemDecoration(40f));
        rvItems.setAdapter(itemOrderAdapter);

        if (layoutManagerRewards == null) {
            layoutManagerRewards = new LinearLayoutManager(getContext());
        }
        if (rewardAdapter == null) {
            rewardAdapter = new ItemOrderAdapter();
        }
        rvRewards.setHasFixedSize(true);
        rvRewards.setLayoutManager(layoutManagerRewards);
        rvRewards.addItemDecoration(new CustomItemDecoration(40f));
        rvRewards.setAdapter(rewardAdapter);

        if (layoutManagerImages == null) {
            layoutManagerImages = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        if (attachmentsItems == null) {
            attachmentsItems = new ArrayList<>();
        }
        if (imageAttachmentsAdapter == null) {
            imageAttachmentsAdapter = new ImageAttachmentsAdapter(attachmentsItems);
        }

        rcvImageAttack.setHasFixedSize(true);
        rcvImageAttack.setLayoutManager(layoutManagerImages);
        rcvImageAttack.setNestedScrollingEnabled(false);
        rcvImageAttack.setAdapter(imageAttachmentsAdapter);

        if (customerDocumentsAdapter == null) {
            customerDocumentsAdapter = new CustomerDocumentAdapter();
        }
        rcvImageDocuments.setHasFixedSize(true);
        rcvImageDocuments.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rcvImageDocuments.setAdapter(customerDocumentsAdapter);

        if (customFeeAdapter == null) {
            customFeeAdapter = new CustomFeeAdapter();
        }
        rvCustomFee.setHasFixedSize(true);
        rvCustomFee.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCustomFee.setAdapter(customFeeAdapter);

        if (noteAdapter == null) {
            // Only notes of the driver type open the editor, which is prefilled with the note text
            // and id. Clicks on other note types do nothing. The position indexes
            // dropsItem.getNotes(), the same list updateData gave the adapter.
            noteAdapter = new NoteAdapter(position -> {
                if (dropsItem.getNotes().get(position).getNotesType().equals(NoteModel.NoteType.DRIVER.getKey())) {
                    pushFragment(AddNoteFragment.newInstance(dropId, dropsItem.getNotes().get(position).getNotes(), dropsItem.getNotes().get(position).getNoteId(),
                            TaskDetailFragment.this));
                }
            });
        }
        rvNotes.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNotes.setAdapter(noteAdapter);
        // Taps on customer notes do nothing.
        if (customerNoteAdapter == null) customerNoteAdapter = new CustomerNoteAdapter(position -> {
        });
        rvCustomerNotes.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCustomerNotes.setAdapter(customerNoteAdapter);
        // Renders whatever drop is already held, which does nothing while dropsItem is null, and
        // then fetches a fresh copy that renders again when it arrives.
        updateData();
        getDropDetail();
    }

    @Override
    public void onNavigationTopUpdate(NavigationTopBar topBar) {
        topBar.changeMode(NavigationTopBar.TITLE_MODE);
        // When only an id was given, dropsItem is still null here, so no title is set.
        if (dropsItem != null) {
            topBar.setTitle(dropsItem.getOrder().getOrderAlphaId());
        }
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
        goBack();
    }

    @OnClick({R.id.tvAddNote, R.id.imgAddNote})
    void onClickAddNote() {
        // Passes a null note id, which marks this as a new note rather than an edit. The text is
        // prefilled from tvDetailNote.
        if (!taskDone)
            pushFragment(AddNoteFragment.newInstance(dropId, tvDetailNote.getText().toString(), null, this));
    }

    @OnClick({R.id.tvAddSignature, R.id.imgSignature})
    void onClickAddSignature() {
        // A signature can be added only once. After signPhoto is non-empty, tapping does nothing.
        if (StringUtils.isEmpty(signPhoto) && !taskDone)
            pushFragment(SignatureFragment.newInstance(dropId, dropsItem.getBuyer().getFullName(), this));
    }

    @OnClick({R.id.tvIdComplete, R.id.imgIdComplete})
    void onClickIdScan() {
        // The scan is offered only while no card photo exists. ID_SCAN routes the captured file to
        // sendVerifycation.
        if (StringUtils.isEmpty(cardPhoto) && !taskDone) {
            attachPhotoType = AttachPhotoType.ID_SCAN;
            // The request code must match onRequestPermissionsResult, which opens the camera
            // after the grant. If permission is already held, the camera opens now.
            if (isEnabledPermisson(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, Constant.PERMISSIONS_CAMERA))
                openCamera();
        }
    }

    @OnClick(R.id.imgDirection)
    void openDirection() {
        // If the first address line has no comma, the second line (city, state, zip) is appended,
        // so "12 Oak St" becomes "12 Oak St, " followed by line two.
        String address1 = tvAddress1.getText().toString();
        if (!address1.contains(",")) {
            address1 = address1 + ", " + tvAddress2.getText();
        }
        openDirection(address1);
    }

    @OnClick({R.id.tvAddImage, R.id.imgAddImage})
    void onClickAddImage() {
        if (!taskDone) {
            // onMultiImagePicked also accepts this type, so a multi-image pick can upload several
            // files in one call.
            attachPhotoType = AttachPhotoType.IMAGES;
            showDialogTakePhoto(true, false);
        }
    }

    @OnClick({R.id.tvAddDocument, R.id.imgAddDocument})
    void onClickAddDocuments() {
        if (!taskDone) {
            // Only the single-image callback handles this type, which sends one file to
            // sendAttachCustomerDocuments.
            attachPhotoType = AttachPhotoType.CUSTOMER_DOCUMENT;
            showDialogTakePhoto(false, false);
        }
    }

    @OnClick(R.id.imgCall)
    void callCustomer() {
        // The request code must match onRequestPermissionsResult, which retries the call after
        // the grant. An empty phone number does nothing.
        if (isEnabledPermisson(new String[]{Manifest.permission.CALL_PHONE}, Constant.REQUEST_PHONE_CALL)) {
            if (!StringUtils.isEmpty(dropsItem.getBuyer().getPhoneNumber())) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + dropsItem.getBuyer().getPhoneNumber()));
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.imgSms)
    void sendSmsCustomer() {
        // An empty number does nothing. Unlike calling, this only opens a messaging app with the
        // number and an empty body, so no permission is requested.
        if (!StringUtils.isEmpty(dropsItem.getBuyer().getPhoneNumber())) {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dropsItem.getBuyer().getPhoneNumber()));
            smsIntent.putExtra("sms_body", "");
            startActivity(smsIntent);
        }
    }

    @Override
    public void updateData() {
        // Also runs from the drop detail callback, which may arrive after the fragment is detached.
        if (dropsItem == null || getContext() == null) return;
        // taskDone is derived from the fetched status. defineSlideStatus then redraws the slider
        // and updates isProcessing to match.
        currentStatus = dropsItem.getDeliveryStatus();
        taskDone = currentStatus == Constant.STATUS_FAILED || currentStatus == Constant.STATUS_SUCCESS;
        defineSlideStatus(currentStatus);

        // A null or empty list clears the adapter and hides the list, so notes removed on the
        // server disappear here too.
        if (dropsItem.getNotes() != null && !dropsItem.getNotes().isEmpty()) {
            noteAdapter.addItems(dropsItem.getNotes());
            rvNotes.setVisibility(View.VISIBLE);
        } else {
            noteAdapter.clearData();
            rvNotes.setVisibility(View.GONE);
        }

        if (dropsItem.getCustomerNotes() != null && !dropsItem.getCustomerNotes().isEmpty()) {
            customerNoteAdapter.addItems(dropsItem.getCustomerNotes());
            rvCustomerNotes.setVisibility(View.VISIBLE);
            tvCustomerNotesLabel.setVisibility(View.VISIBLE);
        } else {
            customerNoteAdapter.clearData();
            rvCustomerNotes.setVisibility(View.GONE);
            tvCustomerNotesLabel.setVisibility(View.GONE);
        }

        // signPhoto is overwritten from the drop on every refresh. An empty value leaves the image
        // view as it was.
        signPhoto = dropsItem.getSingedPhoto();
        if (!StringUtils.isEmpty(signPhoto)) {
            imgSignature.setVisibility(View.VISIBLE);
            GlideImage.loadImage(signPhoto, imgSignature);
        }

        // cardPhoto follows the same rule, and the ID-complete views are only ever shown here,
        // never hidden.
        cardPhoto = dropsItem.getCardPhoto();
        if (!StringUtils.isEmpty(cardPhoto)) {
            imgIdComplete.setVisibility(View.VISIBLE);
            tvIdComplete.setVisibility(View.VISIBLE);
        }
        getAttachmentItems(dropsItem.getTimelineItems());
        getCustomerDocumentItems(dropsItem.getCustomerDocuments(), dropsItem.getVerification());
        tvName.setText(dropsItem.getBuyer().getFullName());
        // The window is the scheduled date plus the from and to offsets. A missing or non-positive
        // offset leaves its bound at 0, and that bound is left out of the text. For example, date
        // 1,000,000 with from 3,600 and to 7,200 gives start 1,003,600 and end 1,007,200, shown as
        // "start - end".
        long startTime = 0, endTime = 0;
        if (dropsItem.getScheduledInfo() != null && dropsItem.getScheduledInfo().getDate() != null) {
            if (dropsItem.getScheduledInfo().getFromTime() != null && dropsItem.getScheduledInfo().getFromTime() > 0) {
                startTime = (dropsItem.getScheduledInfo().getDate() + dropsItem.getScheduledInfo().getFromTime());
            }
            if (dropsItem.getScheduledInfo().getToTime() != null && dropsItem.getScheduledInfo().getToTime() > 0) {
                endTime = (dropsItem.getScheduledInfo().getDate() + dropsItem.getScheduledInfo().getToTime());
            }

            String startStr = DateUtils.getStringTime(startTime, DateUtils.FORMAT_CREATE_ORDER);
            String endStr = DateUtils.getStringTime(endTime, DateUtils.FORMAT_CREATE_ORDER);
            String mResult = "";
            // If only one bound is set, it is shown alone. If neither is set, the time text is
            // empty.
            if (startTime > 0) {
                mResult += startStr;
            }

            if (endTime > 0) {
                if (mResult.isEmpty()) {
                    mResult += endStr;
                } else {
                    mResult = mResult + " - " + endStr;
                }
            }
            tvTime.setText(mResult);

            // endTime is multiplied by 1000 to compare with the clock in milliseconds. If the end
            // passed 10 minutes ago, durationMillis is -600,000, which is shown as a 600,000 ms
            // period in red. A future end is shown in white.
            if (endTime > 0) {
                long endDate = endTime * 1000;
                long currentTime = Calendar.getInstance().getTimeInMillis();
                long durationMillis = endDate - currentTime;
                boolean isRed = durationMillis < 0;

                tvHour.setText(DateUtils.getPeriodTime(Math.abs(durationMillis)));
                tvHour.setTextColor(ContextCompat.getColor(getContext(), isRed ? R.color.color_red : R.color.white));
            } else {
                tvHour.setText("");
                tvHour.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        } else {
            // Without a scheduled date, the order creation time is shown instead, with no
            // countdown.
            tvTime.setText(DateUtils.getStringTime(dropsItem.getOrder().getCreatedAt(), DateUtils.FORMAT_CREATE_ORDER));
            tvHour.setText("");
            tvHour.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        // When a second delivery line exists, it is combined with the main address through the
        // format string. Otherwise, the main address is shown alone.
        if (dropsItem.getOrder().getDeliveryLine2() != null && !dropsItem.getOrder().getDeliveryLine2().isEmpty()) {
            tvAddress1.setText(getString(R.string.format_address, dropsItem.getOrder().getDeliveryLine2(), dropsItem.getOrder().getDeliveryAddress()));
        } else {
            tvAddress1.setText(dropsItem.getOrder().getDeliveryAddress());
        }

        tvAddress2.setText(getString(R.string.format_address_zipcode, dropsItem.getOrder().getDeliveryCity(), dropsItem.getOrder().getDeliveryState(), dropsItem.getOrder().getDeliveryZip()));

        ViewUtils.changeStatusButton(currentStatus, tvStatus);

        tvPaid.setText(dropsItem.getPaymentMethod());
        tvSubtotal.setText(StringUtil.covertCurrency(dropsItem.getOrder().getSubTotal()));
        tvTaxes.setText(StringUtil.covertCurrency(dropsItem.getOrder().getTaxTotal()));
        String text = "";
        // The minus sign is added only for a positive promo discount. A zero discount is shown
        // unsigned.
        if (dropsItem.getOrder().getPromoDiscount() > 0) {
            text = "-";
        }
        tvPromoCode.setText(text + StringUtil.covertCurrency(dropsItem.getOrder().getPromoDiscount()));
        tvTotal.setText(StringUtil.covertCurrency(dropsItem.getOrder().getGrandTotal()));
        tvDeliveryFee.setText(StringUtil.covertCurrency(dropsItem.getOrder().getDeliveryFee()));
        tvDiscounts.setText(StringUtil.covertCurrency(dropsItem.getOrder().getDiscountTotal()));

        rewardAdapter.addDataReward(dropsItem.getOrder().getRewardItems(), Constant.TYPE_ITEM_REWARD);

        if (dropsItem.getOrder().getDropOff() != null && !dropsItem.getOrder().getDropOff().isEmpty()) {
            viewDropOff.setVisibility(View.VISIBLE);
            tvDropOff.setText(dropsItem.getOrder().getDropOff());
        } else {
            viewDropOff.setVisibility(View.GONE);
        }

        // Each item is enriched from the app data cached in AppPreference. The first category
        // whose id string equals the item's catId sets the category type and name, and the first
        // variant matching the variantId sets the variant name and price type. The ids are
        // compared via toString. If the app data is missing, the items are shown unchanged.
        AppDataResponse appDataResponse = AppPreference.INSTANCE.getAppData();
        for (Item item : dropsItem.getOrder().getItems()) {
            if (appDataResponse != null && appDataResponse.getCategories() != null) {
                for (Category category : appDataResponse.getCategories()) {
                    if (item.getCatId().equals(category.getCatId().toString())) {
                        item.setCateType(category.getCatType());
                        item.setCateName(category.getCatName());
                        break;
                    }
                }
            }

            if (appDataResponse != null && appDataResponse.getActiveVariants() != null) {
                for (ActiveVariant activeVariant : appDataResponse.getActiveVariants()) {
                    if (item.getVariantId().equals(activeVariant.getVariantId().toString())) {
                        item.setVariantName(activeVariant.getVariantName());
                        item.setPriceType(activeVariant.getPriceType());
                        break;
                    }
                }
            }
        }
        // The adapter receives the same item objects that were just changed above.
        itemOrderAdapter.addDataItem(dropsItem.getOrder().getItems(), Constant.TYPE_ITEM_PRODUCT);

        // The customer note block is only ever shown here. An empty delivery note leaves it as it
        // was.
        if (!StringUtils.isEmpty(dropsItem.getOrder().getDeliveryNote())) {
            layoutCustomerNote.setVisibility(View.VISIBLE);
            tvCustomerNote.setText(dropsItem.getOrder().getDeliveryNote());
        }
        // The fee row is shown only for a positive fee and hidden otherwise.
        if (dropsItem.getOrder().getCreditFee() > 0) {
            layoutCCFree.setVisibility(View.VISIBLE);
            tvCCFree.setText(StringUtil.covertCurrency(dropsItem.getOrder().getCreditFee()));
        } else {
            layoutCCFree.setVisibility(View.GONE);
        }

        // A positive payment amount shows both the paying-with amount and the change amount. Zero
        // hides both rows together.
        if (dropsItem.getOrder().getPaymentAmount() > 0) {
            viewCustomerPayingWith.setVisibility(View.VISIBLE);
            viewChangeAmount.setVisibility(View.VISIBLE);
            tvCustomerPayingWith.setText(StringUtil.covertCurrency(dropsItem.getOrder().getPaymentAmount()));
            tvChangeAmount.setText(StringUtil.covertCurrency(dropsItem.getOrder().getChangeAmount()));
        } else {
            viewCustomerPayingWith.setVisibility(View.GONE);
            viewChangeAmount.setVisibility(View.GONE);
        }
        // The tip row is hidden when the tip is zero. The service fee below is always shown, even
        // when zero.
        if (dropsItem.getOrder().getTipAmount() > 0) {
            viewTipAmount.setVisibility(View.VISIBLE);
            tvTipAmount.setText(StringUtil.covertCurrency(dropsItem.getOrder().getTipAmount()));
        } else {
            viewTipAmount.setVisibility(View.GONE);
        }
        tvServiceFee.setText(StringUtil.covertCurrency(dropsItem.getOrder().getServiceFee()));
        customFeeAdapter.addItems(dropsItem.getOrder().getCustomFees());

        layoutScroll.getParent().requestChildFocus(layoutScroll, layoutScroll);
        // Recomputes the distance because the order location may have changed with the new drop.
        updateEstDistance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start registers for events and location updates and joins the socket tracking for
        // dropId. The join response is ignored.
        registerEventBus();
        registerLocationReceiver(this);
        BaseSocket.emitJoinTracking(dropId, (response, success) -> {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for a fresh location through the event bus, but only while the drop is still open.
        if (!taskDone)
            EventBus.getDefault().post(new EventBusListener.RequestUpdateLocation());
    }

    @Override
    public void onLocationChanged(Location location) {
        checkLastLocation(location);
    }

    @Override
    public void onFailedGetLocation() {

    }

    private void checkLastLocation(Location location) {
        // Every fix updates the distance. The location is sent over the socket for all dropIds
        // only while isProcessing is true.
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
        updateEstDistance();
        if (isProcessing)
            BaseSocket.emitTrackingLocation(dropIds, currentLocation.latitude, currentLocation.longitude, (response, success) -> {

            });
    }

    private void updateEstDistance() {
        if (dropsItem != null && currentLocation != null) {
            // Distance from the latest fix to the order location, formatted in miles by
            // StringUtil. Until both a drop and a fix exist, the fixed placeholder text is shown.
            tvDistance.setText(StringUtil.getDistanceMile(currentLocation, dropsItem.getOrder().getOrderLocation()));
        } else {
            tvDistance.setText("0.0 mi");
        }
    }

    /**
     * Shows a spinner, then loads the drop. A refused session shows an error alert. Success
     * replaces dropsItem and re-renders everything. Any other failure shows an alert whose OK
     * closes this screen.
     */
    private void getDropDetail() {
        showProgressDialog();
        CallServices.getDropV1(dropId, (response, success, isSessionValid) -> {
            hideProgressDialog();
            if (!isSessionValid) {
                showAlertError(String.valueOf(response));
                return;
            }
            if (success) {
                DropResponse dropResponse = (DropResponse) response;
                dropsItem = dropResponse.getDrop();
                updateData();
            } else {
                showAlert(getString(R.string.title_message), String.valueOf(response), new AlertListener() {
                    @Override
                    public void onClickedOk() {
                        popFragment();
                    }

                    @Override
                    public void onClickedCancel() {

                    }
                });
            }
        });
    }

    /**
     * Rebuilds the attachment strip from the timeline. Only driver-attachment events contribute,
     * and their attachments are added in timeline order. The adapter is notified right after
     * clearing, so the cleared list is seen even when the timeline is null and the method returns
     * early.
     */
    private void getAttachmentItems(ArrayList<TimelineItem> timelineItems) {
        attachmentsItems.clear();
        imageAttachmentsAdapter.notifyDataSetChanged();
        if (timelineItems == null) {
            return;
        }
        for (TimelineItem item : timelineItems) {
            if (Constant.TypeOrderTimeLine.getTypeValue(item.getEventType()) == Constant.TypeOrderTimeLine.TYPE_DRIVER_ATTACHMENT) {
                attachmentsItems.addAll(item.getAttachments());
            }
        }
        imageAttachmentsAdapter.notifyDataSetChanged();
        rcvImageAttack.setVisibility(attachmentsItems.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the document list with the verification patient, card and selfie photos first, then
     * the uploaded customer documents. Each photo is added only when non-empty. For example, a
     * verification with only a card photo plus two documents gives three entries, with the card
     * photo first.
     */
    private void getCustomerDocumentItems(ArrayList<CustomerDocumentModel> customerDocuments, Verification verification) {
        ArrayList<CustomerDocumentModel> documents = new ArrayList<>();
        if (verification != null) {
            if (verification.getPatientPhoto() != null && !verification.getPatientPhoto().isEmpty()) {
                CustomerDocumentModel documentModel = new CustomerDocumentModel(verification.getPatientPhoto());
                documents.add(documentModel);
            }

            if (verification.getCardPhoto() != null && !verification.getCardPhoto().isEmpty()) {
                CustomerDocumentModel documentModel = new CustomerDocumentModel(verification.getCardPhoto());
                documents.add(documentModel);
            }

            if (verification.getSelfiePhoto() != null && !verification.getSelfiePhoto().isEmpty()) {
                CustomerDocumentModel documentModel = new CustomerDocumentModel(verification.getSelfiePhoto());
                documents.add(documentModel);
            }
        }
        if (customerDocuments != null) {
            documents.addAll(customerDocuments);
        }

        customerDocumentsAdapter.addItems(documents);
        rcvImageDocuments.setVisibility(documents.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a status to a slider color and mode. Accepted shows a left-anchored "slide to start".
     * Processing and arrived show a centered slider with failed on the left and the next step on
     * the right. Success and failed show text only. Any unknown status is drawn as failed but
     * still recorded.
     */
    private void defineSlideStatus(int status) {
        if (getContext() == null) return;
        switch (status) {
            case Constant.STATUS_ACCEPTED:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_blue2));
                slideStatus.changeToLeftMode(getString(R.string.slide_to_start), getString(R.string.start));
                break;
            case Constant.STATUS_PROCESSING:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_yellow));
                slideStatus.changeToCenterMode(getString(R.string.failed), getString(R.string.arrived));
                break;
            case Constant.STATUS_ARRIVED:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_yellow));
                slideStatus.changeToCenterMode(getString(R.string.failed), getString(R.string.successful));
                break;
            case Constant.STATUS_SUCCESS:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green));
                slideStatus.changeToCenterTextMode(getString(R.string.successful));
                break;
            case Constant.STATUS_FAILED:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red));
                slideStatus.changeToCenterTextMode(getString(R.string.failed));
                break;
            case Constant.STATUS_WAITE_ARRIVED:
                // Shown as arrived without updating the tracked status
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_yellow));
                slideStatus.changeToCenterTextMode(getString(R.string.arrived));
                return;
            default:
                slideStatus.setSlideBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red));
                slideStatus.changeToCenterTextMode(getString(R.string.failed));
                break;
        }
        // Records the shown status and derives isProcessing. The WAITE_ARRIVED branch returns
        // before these lines, so it keeps the previous values.
        currentStatus = status;
        isProcessing = status == Constant.STATUS_PROCESSING;
    }

    /**
     * A right slide advances exactly one step: accepted to processing, processing to arrived,
     * arrived to success. Each request is sent only after the color animation ends. From any other
     * status the slide does nothing.
     */
    private void onSlideDone(int status) {
        switch (status) {
            case Constant.STATUS_ACCEPTED:
                slideStatus.slideFromLeftColor(R.color.color_yellow, () -> {
                    sendStatus(Constant.STATUS_PROCESSING);
                    // Replaces the slider text with "starting" right after the processing request
                    // is sent, while it is still waiting for the reply.
                    slideStatus.setTextCenter(getString(R.string.starting));
                });
                break;
            case Constant.STATUS_PROCESSING:
                slideStatus.slideFromLeftColor(R.color.color_yellow, () -> sendStatus(Constant.STATUS_ARRIVED));
                break;
            case Constant.STATUS_ARRIVED:
                slideStatus.slideFromLeftColor(R.color.color_green, () -> sendStatus(Constant.STATUS_SUCCESS));
                break;
            default:
                break;
        }
    }

    private void sendStatus(int status) {
        // If logged tracking points exist, a summary from MapUtils and the last point's
        // coordinates are sent along with the status. Otherwise, the status is sent alone. Both
        // paths hide the spinner and share the same result handling.
        ArrayList<Tracking> trackings = AppPreference.INSTANCE.getLogsTracking();
        showProgressDialog();
        if (trackings.size() > 0) {
            ResultTracking resultTracking = MapUtils.calculateResultTracking(trackings, 1, 300);
            Tracking lastTracking = trackings.get(trackings.size() - 1);

            CallServices.updateStatusDelivery(dropId, status, resultTracking.getDistance(), resultTracking.getTimeMove(),
                    resultTracking.getLastMove(), resultTracking.getTimeStop(), resultTracking.getLastStop(), lastTracking.getLat(), lastTracking.getLng(), (response, success, isSessionValid) -> {
                        hideProgressDialog();
                        onUpdateStatusDeliverySuccess(isSessionValid, success, status, response);
                    });
        } else
            CallServices.updateStatusDelivery(dropId, status, (response, success, isSessionValid) -> {
                hideProgressDialog();
                onUpdateStatusDeliverySuccess(isSessionValid, success, status, response);
            });
    }

    /**
     * isSessionValid == false means the session was refused. success == false means the server
     * rejected it, and the slider is rolled back once the alert is confirmed. For statuses 2, 4, 5
     * and 6 the response is cast to DropResponse. Its new tracking id goes out as a sticky event, so
     * a subscriber that registers later still receives the latest one.
     */
    private void onUpdateStatusDeliverySuccess(boolean isSessionValid, boolean success, int status, Object response) {
        if (!isSessionValid) {
            showAlertError(String.valueOf(response));
            return;
        }
        if (success) {
            sendStatusSuccess(status);
            Log.d("__task", "sendStatus: success - " + status);
            if (status == Constant.STATUS_PROCESSING || status == Constant.STATUS_SUCCESS || status == Constant.STATUS_FAILED || status == Constant.STATUS_CANCELED) {
                DropResponse dropResponse = (DropResponse) response;
                EventBus.getDefault().postSticky(new EventBusListener.StartTracking(dropResponse.getDrop().getDropId(),
                        dropResponse.getNewTrackingId(), status));
            }
        } else {
            showErrorMessage(String.valueOf(response), status);
        }
    }

    /**
     * Rolls back the slider for the step that was attempted. currentStatus still holds the old
     * status because defineSlideStatus ran only on success. Processing and success animate the
     * slider back left before redrawing, while arrived redraws at once. Any other status needs no
     * rollback.
     */
    private void sendStatusFailed(int status) {
        switch (status) {
            case Constant.STATUS_PROCESSING:
                slideStatus.slideRevertLeft(() -> defineSlideStatus(currentStatus));
                break;
            case Constant.STATUS_ARRIVED:
                defineSlideStatus(currentStatus);
                break;
            case Constant.STATUS_SUCCESS:
                slideStatus.slideRevertLeft(() -> defineSlideStatus(currentStatus));
                break;
            default:
                break;
        }
    }

    private void showErrorMessage(String msg, int status) {
        // The rollback runs only when OK is pressed. Cancel leaves the slider where the slide
        // ended.
        showAlert(getString(R.string.title_message), msg, new AlertListener() {
            @Override
            public void onClickedOk() {
                sendStatusFailed(status);
            }

            @Override
            public void onClickedCancel() {

            }
        });
    }

    /**
     * The processing step also starts a refetch. Because the fetch is asynchronous, the local
     * updates below run first and are later overwritten by the fresh drop.
     */
    private void sendStatusSuccess(int status) {
        if (status == Constant.STATUS_PROCESSING) {
            getDropDetail();
        }
        ViewUtils.changeStatusButton(status, tvStatus);
        // Only success marks the task done on this path. Failure is handled by
        // sendFailureReasonSuccess.
        taskDone = status == Constant.STATUS_SUCCESS;
        defineSlideStatus(status);
        dropsItem.setDeliveryStatus(status);
        if (taskDone) {
            EventBus.getDefault().post(new EventBusListener.RefreshAnalytic());
        }
        // Broadcasts the changed drop to other screens. A successful drop also asks the analytics
        // to refresh.
        EventBus.getDefault().post(new EventBusListener.UpdateDropStatus(dropsItem));
    }

    /**
     * Checks, in order, notes, signature, card photo and attached images. It stops at the first
     * missing item, shows a toast for it and returns false.
     */
    private boolean isFilledRequireField() {
        if (dropsItem.getNotes() == null || dropsItem.getNotes().isEmpty()) {
            showToast("Please add note");
            return false;
        }

        if (StringUtils.isEmpty(signPhoto)) {
            showToast("Please add signature");
            return false;
        }

        if (StringUtils.isEmpty(cardPhoto)) {
            showToast("Please scan id to verify");
            return false;
        }

        if (attachmentsItems.size() == 0) {
            showToast("Please add images");
            return false;
        }
        return true;
    }

    @Override
    public void onSlideRightComplete(SlideView slideView) {
        // Holds the thumb near the right end at 95. onSlideDone reads currentStatus, which is
        // still the status before this step.
        slideView.setProgress(95);
        onSlideDone(currentStatus);
    }

    @Override
    public void onSlideLeftComplete(SlideView slideView) {
        // Pins the thumb near the left end, runs the red animation, and 200 ms later opens
        // FailureFragment to collect a reason. The reply comes back through
        // sendFailureReasonSuccess or sendFailureReasonFailed.
        slideStatus.setProgress(5);
        slideStatus.slideFromRightColor(R.color.color_red, () -> new Handler().postDelayed(() -> pushFragment(FailureFragment.newInstance(dropId, TaskDetailFragment.this)), 200));
    }

    @Override
    public void onNoteSaved(DropsItem dropsItem) {
        // Ignores the drop passed in and refetches, so the note list comes from the server.
        getDropDetail();
    }

    @Override
    public void onSignedSuccessful(String imagePath) {
        // The signature is kept only in memory until the next refresh overwrites
        // signPhoto from the drop.
        signPhoto = imagePath;
        imgSignature.setVisibility(View.VISIBLE);
        GlideImage.loadImage(imagePath, imgSignature);
    }

    @Override
    public void onSingleImagePicked(File file) {
        if (file == null) return;
        // Routes the picked file by attachPhotoType. A single image is wrapped in a one-element
        // list so it shares sendAttachPhoto with multi-image picks.
        switch (attachPhotoType) {
            case IMAGES:
                ArrayList<File> photos = new ArrayList<>();
                photos.add(file);
                sendAttachPhoto(photos);
                break;
            case ID_SCAN:
                sendVerifycation(file);
                break;
            case CUSTOMER_DOCUMENT:
                sendAttachCustomerDocuments(file);
                break;
        }

    }

    @Override
    public void onMultiImagePicked(ArrayList<Image> photos) {
        // A null or empty pick does nothing. Each path is turned into a File, and only the IMAGES
        // type is uploaded from a multi-pick.
        if (photos == null || photos.size() <= 0) return;
        ArrayList<File> files = new ArrayList<>();
        for (Image image : photos) {
            files.add(new File(image.getPath()));
        }
        switch (attachPhotoType) {
            case IMAGES:
                sendAttachPhoto(files);
                break;
        }
    }

    private void sendAttachPhoto(final ArrayList<File> imageFiles) {
        showProgressDialog();
        // After a successful upload, the drop is refetched, so the new images appear through the
        // timeline in getAttachmentItems. Failures only show an alert.
        CallServices.sendAttachments(dropId, imageFiles, (response, success, isSessionValid) -> {
            hideProgressDialog();
            if (!isSessionValid) {
                showAlertError(String.valueOf(response));
                return;
            }
            if (success) {
                getDropDetail();
            } else {
                showAlert(getString(R.string.title_message), String.valueOf(response));
            }
        });
    }

    private void sendAttachCustomerDocuments(File file) {
        showProgressDialog();
        // On success, the drop is refetched so the new document appears through
        // getCustomerDocumentItems.
        CallServices.sendAttachCustomerDocuments(dropId, file, (response, success, isSessionValid) -> {
            hideProgressDialog();
            if (!isSessionValid) {
                showAlertError(String.valueOf(response));
                return;
            }
            if (success) {
                getDropDetail();
            } else {
                showAlert(getString(R.string.title_message), String.valueOf(response));
            }
        });
    }

    private void sendVerifycation(File file) {
        // send verify
        showProgressDialog();
        // On success, the refetch brings back cardPhoto, which shows the ID-complete views and
        // blocks another scan.
        CallServices.sendVerification(dropId, file, (response, success, isSessionValid) -> {
            hideProgressDialog();
            if (!isSessionValid) {
                showAlertError(String.valueOf(response));
                return;
            }
            if (success) {
                getDropDetail();
            } else {
                showAlert(getString(R.string.title_message), String.valueOf(response));
            }
        });
    }

    /**
     * Copies the card photo from the returned drop into both dropsItem and cardPhoto, then shows
     * the ID-complete views when it is non-empty.
     */
    private void senVerifycationSuccess(DropsItem item) {
        dropsItem.setCardPhoto(item.getCardPhoto());
        cardPhoto = item.getCardPhoto();
        if (!StringUtils.isEmpty(cardPhoto)) {
            imgIdComplete.setVisibility(View.VISIBLE);
            tvIdComplete.setVisibility(View.VISIBLE);
        }
    }

    private void sendAttachPhotoSuccess(ArrayList<File> imageFiles) {
        // Each file is inserted at index 0, so the files end up in reverse order before the older
        // items. For example, files [a, b] give b, a, then the existing items.
        for (File file : imageFiles) {
            AttachmentsItem item = new AttachmentsItem();
            item.setType("load_file");
            item.setImage(new File(file.getPath()));
            attachmentsItems.add(0, item);
        }
        imageAttachmentsAdapter.notifyDataSetChanged();
        rcvImageAttack.setVisibility(attachmentsItems.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the drop failed locally and posts its new tracking id as a sticky StartTracking event.
     * It then broadcasts the updated drop to other screens.
     */
    @Override
    public void sendFailureReasonSuccess(DropResponse dropResponse) {
        ViewUtils.changeStatusButton(Constant.STATUS_FAILED, tvStatus);
        defineSlideStatus(Constant.STATUS_FAILED);
        taskDone = true;
        dropsItem.setDeliveryStatus(Constant.STATUS_FAILED);
        EventBus.getDefault().postSticky(new EventBusListener.StartTracking(dropResponse.getDrop().getDropId(),
                dropResponse.getNewTrackingId(), Constant.STATUS_FAILED));
        EventBus.getDefault().post(new EventBusListener.UpdateDropStatus(dropsItem));
    }

    @Override
    public void sendFailureReasonFailed() {
        // After 250 ms, slides the thumb back from the red side and redraws the status that was
        // shown before the left slide.
        new Handler().postDelayed(() -> slideStatus.slideRevertRight(() -> defineSlideStatus(currentStatus)), 250);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_detail;
    }

    @Override
    public void onDestroy() {
        // Undoes the event bus and location registrations from onStart and leaves the socket
        // tracking for dropId.
        unRegisterLocationReceiver();
        unRegisterEventBus();
        BaseSocket.emitLeftTracking(dropId);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries the action that asked for the permission. Only the first grant result is
        // checked, so for the camera request only the camera grant decides whether the camera
        // opens.
        switch (requestCode) {
            case Constant.REQUEST_PHONE_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCustomer();
                }
                break;
            case Constant.PERMISSIONS_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
        }
    }

    @OnClick(R.id.tv_copy_address)
    void copyAddress() {
        // Copies both address lines joined by a newline and confirms with a short toast.
        String address = tvAddress1.getText() + "\n" + tvAddress2.getText();
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", address);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Selects which upload the next picked or captured photo goes to. onClickIdScan,
     * onClickAddImage and onClickAddDocuments set it.
     */
    enum AttachPhotoType {
        ID_SCAN, IMAGES, CUSTOMER_DOCUMENT
    }
}
