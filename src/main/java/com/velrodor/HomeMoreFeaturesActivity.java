/*
 * Lets the user curate a grid of shortcut functions: a five-column "my functions" grid, a catalog
 * grouped by category, and a five-column recent-use grid. Each onResume runs loadData, which
 * rebuilds the recent grid, then asks the server for the default navbar and the saved custom list,
 * and separately for the full catalog. The two flags mIsEditor and mIsOpen are the shared state,
 * and every user action changes them and then calls checkEditStatus and checkOpenStatus to redraw.
 * Saving or restoring posts the chosen function ids with setCustomerWidget, and a successful post
 * reloads the lists from the server.
 */
package com.velrodor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.article.HomeDataManager;
import com.velrodor.article.LhApiClient;
import com.velrodor.article.stat.StatisticsReporter;
import com.velrodor.base2.ui.widget.ToastBuilder;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.common.AppConstants;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.CommonUtil;
import com.velrodor.common.util.RouterUtil;
import com.velrodor.common.util.UserPrivilegeUtil;
import com.velrodor.home.adapter.HomeFunctionAdapter;
import com.velrodor.home.adapter.HomeMyFunctionAdapter;
import com.velrodor.home.adapter.HomeRecentFunctionAdapter;
import com.velrodor.home.view.ItemTouchHelperCallBack;
import com.velrodor.lh.sdk.dp.FunctionRepository;
import com.velrodor.lh.sdk.entity.home.Function;
import com.velrodor.lh.sdk.entity.home.FunctionAllData;
import com.velrodor.lh.sdk.entity.home.FunctionData;
import com.velrodor.common.network.UserApi;
import com.wanlong.gjd.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HomeMoreFeaturesActivity extends UPBaseActivity implements View.OnClickListener {

    private static final String TAG = HomeMoreFeaturesActivity.class.getSimpleName();

    private TextView mHomeInitFunction;//初始化功能
    private TextView mHomeManagerFunction;//编辑功能
    private TextView mHomeSaveFunction;//更新功能
    private TextView mHomeFunctionDesc;//展示我的资讯功能
    private RecyclerView mHomeMyFunctionRv;//我的功能列表
    private RecyclerView mHomeFunctionRv;//资讯功能列表
    private RecyclerView mHomeRecentRv;//最近使用功能列表
    private ImageView mHomeFunctionArrow;//展示我的咨询功能
    private TextView mFunctionClearTv;

    /**
     * Created only once the catalog arrives in initDataIcon, so it stays null until then, and
     * every use of it is null-checked.
     */
    private HomeFunctionAdapter mHomeFunctionAdapter;
    private HomeMyFunctionAdapter mHomeMyFunctionAdapter;
    private HomeRecentFunctionAdapter mHomeRecentFunctionAdapter;
    /**
     * Attached to the my-functions grid only while editing, which is what enables drag reordering;
     * checkEditStatus attaches and detaches it.
     */
    private ItemTouchHelper mItemTouchHelper;
    private View mRecentLayout;
    /**
     * Holds the six GD_* category codes in the order they are declared.
     */
    String codeArr[] = {GD_SCHQ,GD_SJFX,GD_CLZX,GD_YBZX,GD_TYFW,GD_QT};
    public final static String GD_SCHQ = "lh_sy_gd_schq";//市场行情
    public final static String GD_SJFX = "lh_sy_gd_sjfx";//数据分析
    public final static String GD_CLZX = "lh_sy_gd_clzx";//策略中心
    public final static String GD_YBZX = "lh_sy_gd_ybzx";//研报中心
    public final static String GD_TYFW = "lh_sy_gd_tyfw";
    public final static String GD_QT = "lh_sy_gd_qt";//其它


    private final List<Function> mWidgetList = new ArrayList<>();//我的功能列表
    /**
     * Filled by getDefaultData from the navbar defaults, again without the moreicon entry; it is
     * both the fallback grid when no custom list comes back and the source for restoring defaults.
     */
    private final List<Function> mDefaultWidgetList = new ArrayList<>();//默认功能列表
    /**
     * While true, the save and restore buttons show, the edit button and arrow hide, dragging is
     * on, and the recent section hides.
     */
    private boolean mIsEditor = false;//默认是否在编辑状态中
    /**
     * Controls whether the my-functions grid is visible; checkOpenStatus forces it true whenever
     * mIsEditor is true.
     */
    private boolean mIsOpen = false;//默认是否展示我的咨询功能

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_more_features_activity);
        mFunctionClearTv = findViewById(R.id.mFunctionClearTv);
        mHomeFunctionRv = findViewById(R.id.home_function_rv);
        mHomeMyFunctionRv = findViewById(R.id.home_my_function_rv);
        mHomeRecentRv = findViewById(R.id.home_recent_rv);
        mHomeInitFunction = findViewById(R.id.home_init_function);
        mHomeManagerFunction = findViewById(R.id.home_manager_function);
        mHomeSaveFunction = findViewById(R.id.home_save_function);
        mHomeFunctionDesc = findViewById(R.id.home_function_desc);
        mHomeFunctionArrow = findViewById(R.id.home_function_img);

        //返回
        findViewById(R.id.main_title_back_btn).setOnClickListener(v -> finish());
        //初始化功能
        mHomeInitFunction.setOnClickListener(this);
        //编辑功能
        mHomeManagerFunction.setOnClickListener(this);
        //保存功能
        mHomeSaveFunction.setOnClickListener(this);
        //我的咨询功能文案展示
        mHomeFunctionDesc.setOnClickListener(this);
        //我的咨询功能展示图标展示
        mHomeFunctionArrow.setOnClickListener(this);
        mFunctionClearTv.setOnClickListener(this);
        // Builds the my-functions adapter here because checkEditStatus, first called from
        // onResume, dereferences mHomeMyFunctionAdapter and mItemTouchHelper without null checks.
        initMyFunctionLayout();
    }

    private void initMyFunctionLayout() {
        //初始化可拖动rv
        ItemTouchHelperCallBack callBack = new ItemTouchHelperCallBack(() -> {
        });
        mItemTouchHelper = new ItemTouchHelper(callBack);
        //处理我的功能列表
        mHomeMyFunctionAdapter = new HomeMyFunctionAdapter(mWidgetList, mActivity);
        GridLayoutManager myFunctionLayoutManager = new GridLayoutManager(mActivity, 5);
        mHomeMyFunctionRv.setLayoutManager(myFunctionLayoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.up_function_item_space);
        mHomeMyFunctionRv.setAdapter(mHomeMyFunctionAdapter);
        // Removing a tile re-sends the current widget list to the catalog adapter, and a long
        // press enters edit mode and opens the grid, the same as the edit button.
        mHomeMyFunctionAdapter.setClickCallBack(new HomeMyFunctionAdapter.OnFunctionClickListener() {
            @Override
            public void onItemRemoveRequested(Function function) {
                if (mHomeFunctionAdapter != null)
                    mHomeFunctionAdapter.setData(mHomeMyFunctionAdapter.getWidgetList());
            }

            @Override
            public void onLongClick() {
                mIsEditor = true;
                checkEditStatus();
                checkOpenStatus();
            }
        });
    }

    /**
     * Runs before checkEditStatus in loadData because mRecentLayout is assigned here and
     * checkEditStatus calls setVisibility on it.
     */
    private void initRecentLayout() {
        List<Function> mRecentFunctions = FunctionRepository.loadRecentFunctions();
        mRecentLayout = findViewById(R.id.mRecentLayout);
        mRecentLayout.setVisibility(mRecentFunctions.size() == 0 ? View.GONE : View.VISIBLE);
        if (mRecentFunctions == null || mRecentFunctions.size() == 0) return;
        // The adapter and layout manager are created once; later resumes only swap in the freshly
        // loaded recent list.
        if (mHomeRecentFunctionAdapter == null) {
            mHomeRecentFunctionAdapter = new HomeRecentFunctionAdapter(mRecentFunctions, mActivity);
            GridLayoutManager myFunctionLayoutManager = new GridLayoutManager(mActivity, 5);
            mHomeRecentRv.setLayoutManager(myFunctionLayoutManager);
            mHomeRecentRv.setAdapter(mHomeRecentFunctionAdapter);
        } else {
            mHomeRecentFunctionAdapter.setWidgetList(mRecentFunctions);
        }
        // A long press on a recent tile enters edit mode, which also hides this recent section.
        mHomeRecentFunctionAdapter.setClickCallBack(() -> {
            mIsEditor = true;
            checkEditStatus();
            checkOpenStatus();
        });
    }

    /**
     * Appends the server's custom list, minus the moreicon entry, to mWidgetList, then re-syncs
     * the catalog adapter and redraws the grid; the caller clears mWidgetList first so entries do
     * not pile up across reloads.
     */
    private void getCustomerData(List<Function> list) {
        hideProgress();
        if (CommonUtil.isNotEmptyCollection(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).link, "velrodor://home/moreicon"))
                    continue;
                mWidgetList.add(list.get(i));
            }
        }
        if (mHomeFunctionAdapter != null) {
            mHomeFunctionAdapter.setData(mHomeMyFunctionAdapter.getWidgetList());
        }
        mHomeMyFunctionAdapter.notifyDataSetChanged();
        checkEditStatus();
    }

    /**
     * Applies mIsEditor to every control and re-reads the recent list from storage on each call,
     * so it also reflects a recent list that was just cleared.
     */
    private void checkEditStatus() {
        mHomeSaveFunction.setVisibility(mIsEditor ? View.VISIBLE : View.GONE);
        mHomeInitFunction.setVisibility(mIsEditor ? View.VISIBLE : View.GONE);
        mHomeManagerFunction.setVisibility(mIsEditor ? View.GONE : View.VISIBLE);
        mHomeFunctionArrow.setVisibility(mIsEditor ? View.GONE : View.VISIBLE);
        mHomeFunctionDesc.setText(mIsEditor ? R.string.up_user_custom_more_rule : R.string.up_user_custom_more);
        mHomeMyFunctionAdapter.setEditor(mIsEditor);
        if (mHomeFunctionAdapter != null)
            mHomeFunctionAdapter.setEditor(mIsEditor);
        if (mIsEditor) {
            mItemTouchHelper.attachToRecyclerView(mHomeMyFunctionRv);
        } else {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        List<Function> list = FunctionRepository.loadRecentFunctions();
        if (list.size() > 0) {
            mRecentLayout.setVisibility(mIsEditor ? View.GONE : View.VISIBLE);
        } else {
            mRecentLayout.setVisibility(View.GONE);
        }


        // The clear button shows only outside edit mode and only when a recent entry exists; for
        // example, editing with 3 recent items still hides it.
        mFunctionClearTv.setVisibility(mIsEditor || !CommonUtil.isNotEmptyCollection(list) ? View.GONE : View.VISIBLE);
    }

    /**
     * Flattens every category's secondNavbars into one list for the recent adapter, then builds a
     * new catalog adapter over the categories.
     */
    private void initDataIcon(List<FunctionData> list) {
        if (list != null && list.size() > 0) {
            List<Function> allList = new ArrayList<>();

            for (FunctionData data : list) {
                if (data == null)
                    continue;
                if (CommonUtil.isNotEmptyCollection(data.secondNavbars)) {
                    allList.addAll(data.secondNavbars);
                }

            }
            if (mHomeRecentFunctionAdapter != null)
                mHomeRecentFunctionAdapter.setAllList(allList);
            mHomeFunctionAdapter = new HomeFunctionAdapter(mActivity, list);
            LinearLayoutManager functionLayoutManager = new LinearLayoutManager(mActivity);
            mHomeFunctionRv.setLayoutManager(functionLayoutManager);
            mHomeFunctionRv.setAdapter(mHomeFunctionAdapter);
            mHomeFunctionAdapter.setClickCallBack(new HomeFunctionAdapter.OnFunctionClickListener() {
                @Override
                public void onItemClick(Function function) {
                    // Adding from the catalog stops at 19 tiles: with 18 the tap adds a tile and
                    // makes 19, and with 19 it shows the limit toast.
                    if (mHomeMyFunctionAdapter.getWidgetList().size() >= 19) {
                        ToastBuilder.makeText(mActivity, "最多添加19个", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    mHomeMyFunctionAdapter.addWidget(function);
                    mHomeFunctionAdapter.setData(mHomeMyFunctionAdapter.getWidgetList());
                }

                @Override
                public void onLongClick() {
                    mIsEditor = true;
                    checkEditStatus();
                    checkOpenStatus();
                }
            });
        }

    }

    /**
     * While editing, mIsOpen is forced true, so the toggle in onClick cannot collapse the grid in
     * edit mode.
     */
    private void checkOpenStatus() {
        if (mIsEditor) {
            mIsOpen = true;
        }
        mHomeMyFunctionRv.setVisibility(mIsOpen ? View.VISIBLE : View.GONE);
        mHomeFunctionArrow.setImageResource(mIsOpen ?
                R.drawable.home_more_function_close : R.drawable.home_more_function_open);
    }

    /**
     * Keeps only catalog groups whose code equals AppConstants.FUNCTION_CODE and whose navbarTypes
     * is non-empty; each match rebuilds the catalog adapter, so the last match wins.
     */
    private void getAllFunction() {
        HomeDataManager.getInstance().loadAllFunctions(list -> {
            if (CommonUtil.isEmptyCollection(list))
                return;
            // mIsStopped skips the UI update if the screen stopped before the response arrived.
            if (!mIsStopped) {
                for (FunctionAllData data : list) {
                    if (TextUtils.equals(AppConstants.FUNCTION_CODE, data.code)) {
                        if (CommonUtil.isEmptyCollection(data.navbarTypes))
                            continue;
                        initDataIcon(data.navbarTypes);
                    }
                }
            }
        });
    }

    /**
     * Chains two requests: first the navbar defaults, then the custom list saved under
     * "gjd_sy_jgq", whose result decides what the my-functions grid shows.
     */
    public void getDefaultData(){
        showProgress();
        HomeDataManager.getInstance().loadNavbarFunctions(list -> {
            if (mIsStopped)
                return;
            hideProgress();
            mDefaultWidgetList.clear();
            if (CommonUtil.isNotEmptyCollection(list)) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).link, "velrodor://home/moreicon"))
                        continue;
                    mDefaultWidgetList.add(list.get(i));
                }
            }
            LhApiClient.getSecondFunctions("gjd_sy_jgq", rsp -> {
                // Any failure, an empty list, a null first entry or an empty first secondNavbars
                // makes the grid fall back to the defaults.
                if (!rsp.isSuccess() || CommonUtil.isEmptyCollection(rsp.getData()) ||
                        rsp.getData().get(0) == null ||
                        CommonUtil.isEmptyCollection(rsp.getData().get(0).secondNavbars)) {
                    hideProgress();
                    mHomeMyFunctionAdapter.setWidgetList(mDefaultWidgetList);
                    // With no recent history the grid opens on its own, so the user is not left
                    // with only a collapsed header.
                    if (CommonUtil.isEmptyCollection(FunctionRepository.loadRecentFunctions())) {
                        mIsOpen = true;
                        checkOpenStatus();
                    }
                    return;
                }
                mWidgetList.clear();

                // The saved list is filtered through UserPrivilegeUtil before it is shown.
                List<Function> mCustomerList = UserPrivilegeUtil.filterFunctions(rsp.getData().get(0).secondNavbars);
                getCustomerData(mCustomerList);
                if (CommonUtil.isEmptyCollection(FunctionRepository.loadRecentFunctions())) {
                    mIsOpen = true;
                    checkOpenStatus();
                }
            });
        });
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeMoreFeaturesActivity.class));
    }

    /**
     * API N is required because the restore path in initDialog uses streams.
     */
    @SuppressLint("NonConstantResourceId")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_init_function:
                //初始化
                initDialog();
                break;
            case R.id.home_manager_function:
                //进入编辑模式
                if (UserApi.getUserInfo(mActivity)==null){
                    RouterUtil.openLogin(mActivity);
                    return;
                }

                mIsEditor = true;
                if (mHomeFunctionAdapter != null)//设置功能列表数据
                    mHomeFunctionAdapter.setData(mHomeMyFunctionAdapter.getWidgetList());
                checkEditStatus();
                checkOpenStatus();
                break;
            case R.id.home_save_function:
                //更新操作
                if (mHomeMyFunctionAdapter.getWidgetList().size() > 19){
                    ToastBuilder.makeText(mActivity, getString(R.string.up_edit_function_limit_more), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                if (mHomeMyFunctionAdapter.getWidgetList().size() < 9) {
                    ToastBuilder.makeText(mActivity, getString(R.string.up_edit_function_limit_less), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // Edit mode is turned off before the request, but the controls only redraw when
                // checkEditStatus runs in the save callback.
                mIsEditor = false;//关闭编辑状态
                if (mHomeFunctionAdapter != null)
                    mHomeFunctionAdapter.setData(mHomeMyFunctionAdapter.getWidgetList());//设置资讯列表数据
                setCustomerWidget(getCodeList(mHomeMyFunctionAdapter.getWidgetList()), MANAGER_TYPE.TYPE_SAVE);
                break;
            case R.id.home_function_desc:
            case R.id.home_function_img:
                //展示我的咨询功能
                mIsOpen = !mIsOpen;
                checkEditStatus();
                checkOpenStatus();
                break;
            case R.id.mFunctionClearTv:

                // Only confirming deletes the stored recent-type functions; checkEditStatus then
                // hides the recent section and the clear button because the re-read list is empty.
                showDialog("温馨提示", "是否确认一键清空最近使用的应用？", "取消", "确定", null, v1 ->{
                    FunctionRepository.deleteFunctionsByType(FunctionRepository.FUNC_TYPE_RECENT);
                    checkEditStatus();
                });
                break;
            default:
                break;
        }
    }

    /*
       编辑模式点击出现'初始化'提示弹窗
    */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initDialog() {
        UPAlertDialog dialog = new UPAlertDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(R.string.up_user_restore_init));
        dialog.setConfirmTextColor(Color.parseColor("#287DFF"));
        dialog.setMessage(getString(R.string.up_user_restore_summary));
        dialog.setCancelButton(getString(R.string.up_user_cancel_text), null);
        // Restoring posts the ids of the default list as the new custom list and leaves edit mode;
        // the screen reloads if the post succeeds.
        dialog.setConfirmButton(getString(R.string.up_user_confirm_text),v->{
            mIsEditor = false;
            List<Function> l = mDefaultWidgetList.stream().filter(v1 -> !TextUtils.equals(v1.link,"velrodor://home/moreicon")).collect(Collectors.toList());
            setCustomerWidget(getCodeList(l),  MANAGER_TYPE.TYPE_INIT);
        });
        dialog.show();
    }

    /**
     * Maps each function to its functionId, keeping order so the server stores the tiles in their
     * on-screen arrangement; an empty list gives an empty id list.
     */
    public static List<Integer> getCodeList(List<Function> function){
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < function.size(); i++) {
            list.add(function.get(i).functionId);
        }
        return list;
    }


    /**
     * Posts the ids under "gjd_sy_jgq"; only on success does it show the toast chosen by type and
     * reload through getDefaultData, while checkEditStatus runs either way.
     */
    public void setCustomerWidget(List<Integer> widgetList , MANAGER_TYPE type) {
        LhApiClient.saveNavbar("gjd_sy_jgq", widgetList, success->{
            if (success){
                if (type==MANAGER_TYPE.TYPE_INIT) {
                    ToastBuilder.makeText(mActivity, "初始化成功", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    ToastBuilder.makeText(mActivity, "修改成功", Toast.LENGTH_SHORT)
                            .show();
                }
                getDefaultData();
            }
            checkEditStatus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up recent-use changes made on other screens.
        loadData();
    }

    private void loadData() {
        // Both lists are cleared before the async reloads refill them; otherwise a second resume
        // would append duplicates to mWidgetList.
        mWidgetList.clear();
        mDefaultWidgetList.clear();
        initRecentLayout();
        checkEditStatus();
        getDefaultData();
        getAllFunction();
    }

    /**
     * Only chooses which success toast setCustomerWidget shows after a post.
     */
    enum MANAGER_TYPE {
        TYPE_SAVE,
        TYPE_INIT;
    }

    @Override
    protected void onEvenEnd() {
        super.onEvenEnd();
        // Reports the time spent on this screen under "sy_qbgn", using the start and end times
        // kept by the base class.
        StatisticsReporter.reportTimed("sy_qbgn",mStartTime,mEndTime, 0, 36, null, null);
    }
}
