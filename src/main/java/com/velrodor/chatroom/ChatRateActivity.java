/*
 * Lets the user rate a chat room with stars, free text and up to three picked images, then saves
 * the evaluation. onCreate reads the chatRoomId extra and loads any existing evaluation, which
 * pre-fills the stars and the last text entry; onNetworkAvailable repeats that load until it has
 * succeeded once. The image grid is backed by mSelectList, which starts with an "ADD_PIC"
 * placeholder tile, and onActivityResult appends compressed picks to it. On submit, preSubmit
 * uploads every picked image and swaps each local path for the returned URL. Only when the success
 * count reaches the number of images does it call submit, which saves the evaluation and closes
 * the screen.
 */
package com.velrodor.chatroom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPStateImageView;
import com.velrodor.chatroom.adapter.ImageSelectAdapter;
import com.velrodor.chatroom.util.ChatMediaHelper;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.ClickFilter;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.widget.UPStarRatingBar;
import com.velrodor.article.LhApiClient;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomEvaluation;
import com.velrodor.lh.sdk.entity.chartroom.ChatRoomEvaluation.EvaluationContent;

import java.util.ArrayList;
import java.util.List;

public class ChatRateActivity extends UPBaseActivity implements TextWatcher, View.OnClickListener {

    private UPStateImageView mBackIv;
    private EditText mEditText;
    private TextView mCurrentNumTv, mRatingTv;
    private UPStarRatingBar mRatingBar;
    private View mLoadingView;
    private Button mSubmitBtn;
    /**
     * Content of the last entry in the loaded evaluation; it is shown in the edit box on load.
     */
    private String lastContent;
    private RecyclerView mRecyclerView;
    private ImageSelectAdapter mSelectAdapter;
    private long chatRoomId;
    /**
     * Stays null until a load succeeds with data, and is passed unchanged into the
     * ChatRoomEvaluation built on submit.
     */
    private Integer evaluationId;
    /**
     * Defaults to five stars; it is replaced by the loaded score when one exists and by the rating
     * bar listener on each change.
     */
    private int ratingCount = 5;
    /**
     * Grid items: the "ADD_PIC" placeholder while there is room, plus picked images as type "1"
     * entries whose content is a compressed local path.
     */
    private List<ChatRoomEvaluation.EvaluationContent> mSelectList;
    /**
     * Counts successful uploads in one submit round; it is reset to zero before the uploads start.
     */
    private int imgSuccessCount;
    /**
     * True once getData has received a successful response with non-null data; while false,
     * onNetworkAvailable retries the load.
     */
    private boolean mSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.chat_rate_activity);
        chatRoomId = getIntent().getLongExtra("chatRoomId", 0);
        initView();
        getData();
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // Network callbacks are throttled to one per 1000 ms for this TAG and ignored while the
        // activity is stopped, so a flapping connection does not fire repeated requests.
        if (ClickFilter.isFastClick(TAG, 1000) || mIsStopped) {
            return;
        }
        if (!mSuccess) {
            getData();
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return getResources().getColor(R.color.up_common_content_bg_color);
    }

    private void getData() {
        showLoading(true);
        LhApiClient.getChatRoomEvaluation(chatRoomId, rsp -> {
            // A success flag with null data counts as a failure, so the retry in
            // onNetworkAvailable stays armed.
            mSuccess = rsp.isSuccess() && rsp.getData() != null;
            if (mSuccess) {
                ChatRoomEvaluation data = rsp.getData();
                evaluationId = data.evaluationId;
                if (data.score != null) {
                    ratingCount = data.score;
                    mRatingBar.setStar(ratingCount);
                }
                List<ChatRoomEvaluation.EvaluationContent> evaluationContent = data.evaluationContent;
                if (CommonUtil.isNotEmptyCollection(evaluationContent)) {
                    // Only the last entry's content is used, so with entries [text A, text B] the
                    // edit box shows B.
                    EvaluationContent bean = evaluationContent.get(evaluationContent.size() - 1);
                    if (bean != null) {
                        lastContent = bean.content;
                        setEditText(mEditText, lastContent);
                    }
                }
            }
            // Runs on both success and failure, so the submit button is always re-enabled once the
            // response arrives.
            showLoading(false);
        });
    }

    private void initView() {
        mRatingTv = findViewById(R.id.mRatingTv);
        mBackIv = findViewById(R.id.mBackIv);
        mRatingBar = findViewById(R.id.mRatingBar);
        mEditText = findViewById(R.id.mEditText);
        mCurrentNumTv = findViewById(R.id.mCurrentNumTv);
        mLoadingView = findViewById(R.id.mLoadingView);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mSubmitBtn = findViewById(R.id.mSubmitBtn);
        setOnClickListener(this, mBackIv, mSubmitBtn);
        mEditText.addTextChangedListener(this);
        // setEnabled has an empty body, so this call and the ones in afterTextChanged and
        // onActivityResult change nothing.
        setEnabled();

        String[] ratingList = getResources().getStringArray(R.array.chat_room_score);
        mRatingBar.setOnRatingChangeListener(rating -> {
            ratingCount = (int) rating;
            // Maps the star count to its label by index ratingCount - 1; for example, 4 stars
            // selects chat_room_score[3]. Ratings above the array length leave the label
            // unchanged.
            if (rating <= ratingList.length) {
                mRatingTv.setText(ratingList[ratingCount - 1]);
            }
        });

        mSelectList = new ArrayList<>();
        EvaluationContent content = getAddItem();
        mSelectList.add(content);

        mSelectAdapter = new ImageSelectAdapter(this, mSelectList, (t, hasAddIcon) -> {
            if (hasAddIcon) {
                // The picker opens only from the placeholder tile and only after the permission is
                // granted. Android 13 (TIRAMISU) and later ask for READ_MEDIA_IMAGES, older
                // versions for WRITE_EXTERNAL_STORAGE.
                checkAndRequestPermission(getString(R.string.protocol_phone_permissions_message_dialog2), granted -> {
                    if (granted) {
                        ChatMediaHelper.pickImage(mActivity);
                    }
                }, new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        mRecyclerView.setAdapter(mSelectAdapter);
    }

    private void showLoading(boolean show) {
        setVisibility(show, mLoadingView);
        // Disables submit while the existing evaluation loads, so a save cannot go out before
        // evaluationId and the score are filled in.
        mSubmitBtn.setEnabled(!show);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mBackIv) {
            finish();
        } else if (id == R.id.mSubmitBtn) {
            preSubmit();
        }
    }


    private void preSubmit() {
        if (ClickFilter.isFastClick(TAG)) {
            return;
        }
        String content = mEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            // A size of 1 means only the placeholder tile remains, so empty text with no images is
            // refused. Empty text with at least one image still goes through and sends an empty
            // text entry.
            if (mSelectList != null && mSelectList.size() == 1) {
                showToast(R.string.chat_setting_rate_toast);
                return;
            }
        }
        showProgress();
        // type "0" is text, type "1" is an image
        EvaluationContent evaluationContent = new EvaluationContent("0", content);
        List<EvaluationContent> contents = new ArrayList<>();
        contents.add(evaluationContent);

        ChatRoomEvaluation evaluation = new ChatRoomEvaluation(chatRoomId, evaluationId, ratingCount);
        List<String> paths = new ArrayList<>();
        boolean hasPic = false;
        // Every item except the placeholder is an image. Each one adds its path to paths and a
        // type "1" entry to contents, right after the text entry at index 0.
        for (EvaluationContent item : mSelectList) {
            if (!TextUtils.equals(item.type, "ADD_PIC")) {
                paths.add(item.content);
                contents.add(new EvaluationContent("1", item.content));
                hasPic = true;
            }
        }
        if (hasPic) {
            imgSuccessCount = 0;
            // subList(1, …) skips the text entry and yields the image entries themselves, so
            // rewriting item.content in the callback updates contents in place.
            for (EvaluationContent item : contents.subList(1, contents.size())) {
                LhApiClient.uploadFile(item.content, rsp -> {
                    if (rsp.isSuccess()) {
                        imgSuccessCount++;
                        if (rsp.getData() != null) {
                            item.content = rsp.getData().url;
                        }
                        // Submission waits for the last successful callback. With two images,
                        // submit runs only after imgSuccessCount reaches 2, whatever order the
                        // uploads finish in.
                        if (imgSuccessCount == paths.size()) {
                            evaluation.evaluationContent = contents;
                            submit(evaluation);
                        }
                    } else {
                        hideProgress();
                    }
                });
            }
        } else {
            evaluation.evaluationContent = contents;
            submit(evaluation);
        }
    }

    private void submit(ChatRoomEvaluation evaluation) {
        LhApiClient.saveChatRoomEvaluation(evaluation, success -> {
            hideProgress();
            // On failure the progress is hidden but the screen stays open, so the user can submit
            // again.
            if (success) {
                showToast(R.string.chat_submit_success);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = 0;
        if (!TextUtils.isEmpty(s)) {
            length = s.length();
        }
        // Shows the current character count and falls back to 0 when the text is null or empty.
        mCurrentNumTv.setText(String.valueOf(length));
        setEnabled();
    }

    public void setEnabled() {
    }

    public EvaluationContent getAddItem() {
        return new EvaluationContent("ADD_PIC", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with OK and a non-null Intent is handled as an image pick; anything
        // else is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            final Uri contentUri = data.getData();

            String s = ChatMediaHelper.compressPickedImage(mActivity, contentUri, false);
            mSelectList.add(new EvaluationContent("1", s));
            // The list starts as [ADD_PIC]. The third pick makes it [ADD_PIC, img1, img2, img3],
            // so the placeholder at index 0 is dropped and the add icon hidden, leaving three
            // images.
            if (mSelectList.size() > 3) {
                mSelectList.remove(mSelectList.get(0));
                mSelectAdapter.setHasAddIcon(false);
            }
            mSelectAdapter.setList(mSelectList);
            setEnabled();
        }
    }

}
