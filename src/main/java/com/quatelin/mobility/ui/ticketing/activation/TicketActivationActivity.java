/*
 * Shows an activated pass as a card that flips between a front fragment and a back fragment when
 * swiped. onCreate first checks the audio and storage permissions; only when both are held, or
 * later granted with request code 1, does setUpPassUi add the single or grouped front fragment.
 * Each swipe either pushes TicketBackFragment onto the back stack or pops it, and mShowingBack
 * tracks which face is showing. The close icon, the back key and every permission refusal all end
 * in openWallet, which returns to MainActivity on the passes screen.
 */
package com.quatelin.mobility.ui.ticketing.activation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quatelin.dialogs.dialog.RmDialog;
import com.quatelin.dialogs.dialog.RmDialogController;
import com.quatelin.mobility.R;
import com.quatelin.mobility.data.DataManager;
import com.quatelin.mobility.data.model.Ticket;
import com.quatelin.mobility.ui.base.BaseActivity;
import com.quatelin.mobility.ui.main.MainActivity;
import com.quatelin.mobility.util.DialogUtil;
import com.quatelin.utils.views.RmToastUtil;

import javax.inject.Inject;

public class TicketActivationActivity extends BaseActivity implements TicketActivationView,
        FragmentManager.OnBackStackChangedListener {

    /**
     * The same DataManager supplies feature flags for the logo and the database count in
     * getNumberOfActiveTickets.
     */
    @Inject
    DataManager mDataManager;
    @Inject
    TicketActivationPresenter mTicketActivationPresenter;

    @BindView(R.id.constraint_ticketing)
    ConstraintLayout mPerRoot;
    @BindView(R.id.image_ticket_close)
    ImageView mIvClose;
    @BindView(R.id.text_powered_by_routematch)
    TextView mTvPoweredBy;

    //SWIPE GESTURE DETECTOR
    private GestureDetectorCompat mDetector;
    /**
     * This is true while TicketBackFragment is on the back stack. The flip methods and
     * onBackStackChanged keep it in sync.
     */
    private boolean mShowingBack = false;
    /**
     * This is the Ticket column that getNumberOfActiveTickets filters on.
     */
    private static final String TICKET_STATUS_DB_KEY = "status";
    Activity mActivity = this;
    /**
     * The saved state is kept so that setUpPassUi can run later from onRequestPermissionsResult
     * with the same restore check.
     */
    private Bundle mSavedInstanceState;
    /**
     * The intent extras are handed unchanged to every front and back fragment. setUpPassUi calls
     * containsKey on them, so the activity must be started with extras.
     */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // On API 25 and lower, the root view tree is drawn with a software layer, which overrides
        // hardware acceleration for this window's content.
        if(Build.VERSION.SDK_INT <= 25)
            getWindow().getDecorView().getRootView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Injection must come before attachView and before the mDataManager use a few lines down.
        activityComponent().inject(this);
        setContentView(R.layout.activity_ticket_activation);
        ButterKnife.bind(this);
        mTicketActivationPresenter.attachView(this);
        mSavedInstanceState = savedInstanceState;
        Intent mainActivityWithBundle = getIntent();
        mBundle = mainActivityWithBundle.getExtras();
        // The listener updates mShowingBack when the back stack changes outside the flip methods,
        // for example when the back key pops the back fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        mIvClose.setOnClickListener(v -> onBackPressed());

        if (!mDataManager.getAppFeatures().getPoweredByLogoEnabled()) {
            mTvPoweredBy.setVisibility(View.GONE);
        }

        // Missing either permission shows the permission dialog instead of the pass. The pass UI
        // is built here only when both permissions are already granted.
        if ((ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            RmDialogController dialogController = new RmDialogController();
            RmDialog audioPermissionDialog = DialogUtil.getAudioPermissionDialog(this, MainActivity.AUDIO_PERMISSIONS, dialogController).getDialog();
            if (audioPermissionDialog != null) {
                // Refusing in the dialog shows a toast and leaves for the wallet without ever
                // showing the pass.
                audioPermissionDialog.setOnClickListenerCancel((view) -> {
                    // cancel button clicked
                    // dismiss the dialog
                    dialogController.dismissDialog();
                    // The toast's offset comes from an integer resource.
                    RmToastUtil.getCustomToast(this, getString(R.string.msg_permissions_required, "CONNECT Pay"), getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
                    openWallet();
                });
            }

        } else {
            setUpPassUi(mSavedInstanceState);
        }
    }

    /**
     * The extras decide which front fragment is shown: a single ticket key gives
     * TicketFrontFragment, and a grouped passes key gives TicketGroupFrontFragment. With neither
     * key, no fragment is added and mDetector stays null, so swipes do nothing.
     */
    private void setUpPassUi(Bundle savedInstanceState) {
        //STARTUP FOR SINGLE TICKETS AND GROUP PASSES
        if (mBundle.containsKey(getString(R.string.const_pass_parcel_key))) {
            //ADD FRONT FRAGMENT TO THE CONTAINER
            TicketFrontFragment frontFragment = new TicketFrontFragment();
            frontFragment.setArguments(mBundle);
            mDetector = new GestureDetectorCompat(this, new TicketSwipeListener());

            // The front fragment is added only on a fresh start or when the container is empty.
            // Otherwise the restored fragment is kept and mShowingBack is recomputed from the back
            // stack. commitAllowingStateLoss lets this run after state saving, as can happen when
            // it is reached from the permission callback.
            if (savedInstanceState == null
                    || getSupportFragmentManager().findFragmentById(R.id.constraint_ticket_container) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.constraint_ticket_container, frontFragment)
                        .commitAllowingStateLoss();
            } else {
                //FOR BACK STACK RETURN FROM PAUSED STATE
                mShowingBack = (getSupportFragmentManager().getBackStackEntryCount() > 0);
            }
        } else if (mBundle.containsKey(getString(R.string.const_grouped_passes_parcel_key))) {
            //ADD FRONT FRAGMENT TO THE CONTAINER
            TicketGroupFrontFragment frontFragment = new TicketGroupFrontFragment();
            frontFragment.setArguments(mBundle);
            mDetector = new GestureDetectorCompat(this, new TicketSwipeListener());

            if (savedInstanceState == null
                    || getSupportFragmentManager().findFragmentById(R.id.constraint_ticket_container) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.constraint_ticket_container, frontFragment)
                        .commitAllowingStateLoss();
            } else {
                //FOR BACK STACK RETURN FROM PAUSED STATE
                mShowingBack = (getSupportFragmentManager().getBackStackEntryCount() > 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty grantResults array counts as refusal.
        if (requestCode == 1) {
            boolean allGranted = grantResults.length > 0;
            // Any single denial fails the whole request. For example, results [GRANTED, DENIED]
            // leave allGranted false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                setUpPassUi(mSavedInstanceState);
            } else {
                RmToastUtil.getCustomToast(this, getString(R.string.msg_permissions_required, "CONNECT Pay"), getResources().getInteger(R.integer.int_bottom_action_sheet_height_dp)).show();
                openWallet();
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        // This recomputes from the actual stack. Popping the only back fragment gives a count of
        // 0, so the front is marked as showing.
        mShowingBack = (getSupportFragmentManager().getBackStackEntryCount() > 0);
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // The super call pops the back fragment if one is showing, and openWallet then runs
        // anyway. Back therefore always leaves this screen for the wallet.
        super.onBackPressed();
        openWallet();
    }

    /*
     *This method will open the wallet on the passes screen.
     */
    private void openWallet(){
        // The extra tells MainActivity to show the MY_PASSES fragment. finish removes this screen
        // so back from the wallet does not return here.
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("main_fragment_show", "MY_PASSES");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // mDetector is non-null only after setUpPassUi matched a pass key, so touches before that,
        // or with no pass, reach only the superclass.
        if (mDetector != null)
            mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }

    //SWIPE DETECTOR TO HANDLE FLIP CARD DETECTION
    class TicketSwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            // A fling ending to the left of its start calls flipCardLeft, and one ending to the
            // right calls flipCardRight. Equal x positions do nothing, and so do null events.
            if (event1 != null && event2 != null) {
                if (event1.getX() > event2.getX()) {
                    flipCardLeft();
                }
                if (event1.getX() < event2.getX()) {
                    flipCardRight();
                }
            }
            return super.onFling(event1, event2, velocityX, velocityY);
        }
    }

    //PERFORM FRAGMENT TRANSITION BASED ON SWIPE PERFORMED THEN ADD TO BACK STACK
    public void flipCardLeft() {
        // When the back face is showing, a swipe in either direction pops it, and the
        // transaction's pop animations play as the front returns.
        if (mShowingBack) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Flip to the back.
        mShowingBack = true;
        TicketBackFragment backFragment = new TicketBackFragment();
        backFragment.setArguments(mBundle);
        // The entering and exiting animations use the right-flip pair, and the pop animations use
        // the left-flip pair. flipCardRight uses the mirror image.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_ticket_flip_right_in, R.anim.anim_ticket_flip_right_out,
                        R.anim.anim_ticket_flip_left_in, R.anim.anim_ticket_flip_left_out)
                .replace(R.id.constraint_ticket_container, backFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    //PERFORM FRAGMENT TRANSITION BASED ON SWIPE PERFORMED THEN ADD TO BACK STACK
    public void flipCardRight() {
        // This mirrors flipCardLeft: from the back face, any swipe pops to the front.
        if (mShowingBack) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Flip to the back.
        mShowingBack = true;
        TicketBackFragment backFragment = new TicketBackFragment();
        backFragment.setArguments(mBundle);
        // The animation pairs are swapped relative to flipCardLeft, so the card turns the other
        // way.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.anim_ticket_flip_left_in, R.anim.anim_ticket_flip_left_out,
                        R.anim.anim_ticket_flip_right_in, R.anim.anim_ticket_flip_right_out)
                .replace(R.id.constraint_ticket_container, backFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Counts Ticket rows whose status is "active" and pads the count to at least two digits. For
     * example, 3 gives "03", and 12 stays "12".
     */
    public String getNumberOfActiveTickets(){
        int count = mDataManager.getDatabaseHelper().count(Ticket.class, TICKET_STATUS_DB_KEY,
                "active");
        String counter = String.valueOf(count);
        if(count < 10){
            counter = "0" + counter;
        }
        return counter;
    }

}
