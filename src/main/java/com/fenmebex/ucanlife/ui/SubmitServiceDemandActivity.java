/*
 * Collects one service order on a single screen and submits it through LifeConvenienceReq. The
 * order is built from a service type and display name passed in the Intent, an optional coupon, a
 * subcategory, a date and time picked on wheel panels, an address fetched from the server or
 * returned by the address screen, and an optional supplier. onCreate runs findView, initData and
 * addAction in that order, since initData writes into views and time strings that findView
 * prepares. Each network call reports back through a Handler whose msg.what of 0 marks success.
 * onActivityResult routes the returned screens by request code back into the shared fields.
 */
package com.fenmebex.ucanlife.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.bean.AddressInfo;
import com.fenmebex.ucanlife.bean.CouPonListObject;
import com.fenmebex.ucanlife.bean.CouponServiceTypeObjetct;
import com.fenmebex.ucanlife.bean.SupplierListInfo;
import com.fenmebex.ucanlife.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucanlife.config.MyApplication;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.util.CommonTitle;
import com.fenmebex.ucanlife.util.StringUtil;
import com.fenmebex.ucanlife.widget.LrlfDialog;
import com.fenmebex.ucanlife.widget.wheelview.OnWheelChangedListener;
import com.fenmebex.ucanlife.widget.wheelview.WheelView;
import com.fenmebex.ucanlife.widget.wheelview.adapter.NumericWheelAdapter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 提交服务需求
 */
public class SubmitServiceDemandActivity extends BaseActivity {
    private LayoutInflater inflater;
    /**
     * Filled only by getAddressFromDatabase from the local database; it is separate from
     * addressList, which holds the server addresses that submission reads.
     */
    private List<AddressInfo> addressInfoList = new ArrayList<AddressInfo>();
    private AddressInfo addressInfo;
    private Button btn_pop_confirm, btn_pop_cancel;
    private Button mBtnChange;
    /**
     * Clock snapshot ("HH:mm") taken once in findView. Both pickers treat it as "now" when
     * rejecting earlier choices, and reset the label to it; it is never refreshed while the screen
     * stays open.
     */
    private String time;
    /**
     * Date snapshot ("yyyy-MM-dd") paired with time; "data + ' ' + time" is the baseline passed to
     * DateCompare.
     */
    private String data;
    private TextView mTvTime, mTvDate, mTvCity, mTvDistrict, mIvInstruction, mIvPrice, mTvCoupon;
    private EditText mEtServiceRequriment;
    private EditText mEtServiceName;
    private EditText mEtServiceContact;
    private RelativeLayout supplierLayout;
    private TextView supplierTextview;
    private RelativeLayout mRlyDemand;
    private LinearLayout wheel_two_lly, wheel_three_lly, submit_lly_click;
    private Button bt_submit_service;
    private TextView mTvServiceType , mTvLrlf;
    private TextView mTvServiceTypeTwo;
    /**
     * Subcategory choices for the service-type popup, assigned only in initData from the
     * serviceType string. Which table is used depends on the stored city.
     */
    private String[] mAllTypes; // 服务类型
    /**
     * serviceType drives every id, file-name and branch lookup; selectName is only the initial
     * label of mTvServiceType.
     */
    private String serviceType, selectName;

    /**
     * Shared by both pickers: selectDate binds all three to the date panel, selectTimePoint
     * rebinds the first two to the time panel. Each confirm handler reads whichever panel was
     * bound last. Every click hides both panels first, so a panel's confirm button is only
     * reachable after its own select method has rebound the wheels.
     */
    private WheelView wheel_one, wheel_two, wheel_three;
    /**
     * Holds the most recent popup so the item-click handler can dismiss it; each showPopupWindow
     * call replaces it.
     */
    private AlertDialog alertdialog;
    private RelativeLayout addressLayout;
    private TextView userTv, addressTv;

    /**
     * Server address list. setAddressData replaces its contents only with a non-empty list, so a
     * failed or empty reply keeps the previous entries.
     */
    private List<Address.Data> addressList = new ArrayList<Address.Data>();
    /**
     * Address used for submission and shown in the address row; null means none, which checkInput
     * rejects.
     */
    private Address.Data selectAddress;
    /**
     * Null until getSupplierList succeeds. The supplier row reuses it instead of fetching again.
     */
    private List<SupplierListInfo.Data> supplierList;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the returned screens apart
     * by these values and by the literal 100 used for the person-info screen.
     */
    private final int GET_ADDRESS_LIST = 264;
    private final int JUMP_TO_SERVICE_SUCCESS = 265;
    private final int EDIT_ADDRESS_INFO = 260;
    private final int SELECT_COUPON = 120;
    private View progressLayout;
    private TextView mEtProvince;
    private RelativeLayout mRlServiceType,mRlLrlf,mRlsy;
    private RelativeLayout mRlyCoupon;
    private CouponServiceTypeObjetct couponServiceTypeObjetct;
    /**
     * Coupon passed in by the caller. Later selections from the coupon screen update couponid but
     * not this field.
     */
    private CouPonListObject.CouponOne couponOne;
    /**
     * Empty string means no coupon. It is sent as the last argument of the createService calls.
     */
    private String couponid = "";
    /**
     * Kept in a field so the anonymous confirm and cancel callbacks can dismiss the dialog that
     * contains them.
     */
    private ConfirmCancelDialog outDialog;
    private ImageView mTvRight;
    private EditText mEtServiceAddress;

    /**
     * Order matters: findView must run before initData, which writes into the views and reads the
     * time snapshots. addAction then attaches the listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_service_demand);
        inflater = LayoutInflater.from(this);
        findView();
        initData();
        addAction();
    }

    private void findView() {
        progressLayout = findViewById(R.id.progress_bar_layout);
        mIvInstruction = (TextView) findViewById(R.id.iv_submit_demand_show_introduce);
        mIvPrice = (TextView) findViewById(R.id.iv_submit_demand_show_price);
        mTvServiceType = (TextView) findViewById(R.id.tv_service_type);
        mTvServiceTypeTwo = (TextView) findViewById(R.id.tv_service_type_two);
        mTvDate = (TextView) findViewById(R.id.service_show_tv_date);
        mTvTime = (TextView) findViewById(R.id.service_show_tv_time);
        mTvCity = (TextView) findViewById(R.id.submit_service_demand_et_city);
        mTvCoupon=(TextView)findViewById(R.id.service_select_coupon);
        mTvDistrict = (TextView) findViewById(R.id.submit_service_demand_et_district);
        mEtServiceRequriment = (EditText) findViewById(R.id.et_submit_service_demand_service);
        mEtServiceName = (EditText) findViewById(R.id.et_service_name);
        mEtServiceContact = (EditText) findViewById(R.id.et_service_contact);
        mEtServiceAddress = (EditText) findViewById(R.id.et_service_detail_address);
        bt_submit_service = (Button) findViewById(R.id.bt_submit_service);
        mBtnChange = (Button) findViewById(R.id.submit_service_demand_btn_update);
        mRlyDemand = (RelativeLayout) findViewById(R.id.submit_service_demand_rly_show);
        mRlyCoupon=(RelativeLayout)findViewById(R.id.service_coupon_rlly);
        wheel_two_lly = (LinearLayout) findViewById(R.id.wheel_two_lly);
        wheel_three_lly = (LinearLayout) findViewById(R.id.wheel_three_lly);
        submit_lly_click = (LinearLayout) findViewById(R.id.submit_lly_click);
        mRlServiceType = (RelativeLayout) findViewById(R.id.rl_service_type);
        mEtProvince = (TextView) findViewById(R.id.submit_service_demand_et_province);
        addressLayout = (RelativeLayout) findViewById(R.id.service_address_layout);
        userTv = (TextView) findViewById(R.id.service_user);
        addressTv = (TextView) findViewById(R.id.service_address);
        supplierLayout = (RelativeLayout) findViewById(R.id.service_supplier_layout);
        supplierTextview = (TextView) supplierLayout.findViewById(R.id.service_supplier_textview);
        mRlsy = (RelativeLayout)findViewById(R.id.submit_service_sy_rly_show);
        mTvRight = (ImageView) findViewById(R.id.tv_rhgit);
        mTvLrlf = (TextView) findViewById(R.id.tv_lrlf_text);
        mRlLrlf = (RelativeLayout)findViewById(R.id.rl_lrlf_item);
        // 时间
        time = getData("HH:mm");
        data = getData("yyyy-MM-dd");
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Sets the screen title through the shared title helper.
        CommonTitle.setTitle(this, "提交服务需求", 0);
        mTvTime.setText(time);
        mTvDate.setText(data);
        // 默认的
        serviceType = getIntent().getStringExtra("servicetype");
        selectName = getIntent().getStringExtra("selectName");
        couponOne=(CouPonListObject.CouponOne)getIntent().getSerializableExtra("couponOne");
        couponServiceTypeObjetct=(CouponServiceTypeObjetct)getIntent().getSerializableExtra("couponServiceTypeObjetct");
        if(couponServiceTypeObjetct!=null){
            serviceType=couponServiceTypeObjetct.getServiceName();
        }
        if(couponOne!=null){
            // Coupon label is the coupon name followed by its value and "元"; the user coupon id is
            // what gets submitted.
            mTvCoupon.setText(couponOne.getName()+couponOne.getCouponValue()+"元");
            couponid = couponOne.getUsercouponid();
        }
        mTvServiceType.setText(selectName);

        // Starts the asynchronous address fetch. The address row is filled later, when the handler
        // in getAddressList runs.
        getAddressList();

        // Reads the saved city; an empty default sends the code into the non-Wuhan branch.
        String oldCity = getSharedPreferences("fenmebex_info", MODE_PRIVATE).getString("city", "");
        //获取服务类型的小类列表
        if("武汉市".equals(oldCity)){
            mEtProvince.setText("湖北");
            mTvCity.setText("武汉市");
            mTvDistrict.setText("江岸区");
            if (serviceType.equals("家电维修")) {
                // Only appliance repair shows the on-site/send-in row, and it preselects "上门". The
                // submit path maps that text to the second service id.
                mRlyDemand.setVisibility(View.VISIBLE);
                mTvServiceTypeTwo.setText("上门");
                mAllTypes = new String[]{"洗衣机", "电视机", "电冰箱", "空调", "热水器","油烟机","小家电维修"};
            } else if(serviceType.equals("修锁开锁")){
                mAllTypes = new String[]{"上门开锁修锁","换锁芯", "锁具升级"};
            }else if(serviceType.equals("家政服务")){
                mAllTypes = new String[]{"钟点工", "住家保姆", "不住家保姆"};
            }else if(serviceType.equals("开荒保洁")){
                mAllTypes = new String[]{"装修进户保洁","地板打蜡","抛光","大理石打磨","抛光","玻璃清洁"};
            }else if (serviceType.equals("洗衣")){
                mAllTypes = new String[]{"干洗衬衫","领带","西装","大衣","西裤","袜子","被套"};
            }else if(serviceType.equals("陪医")){
                mAllTypes = new String[]{"陪医"};
            }else if(serviceType.equals("送药")){
                // Medicine delivery shows its extra row and replaces the requirement hint with a
                // description of that service.
                mRlsy.setVisibility(View.VISIBLE);
                mAllTypes = new String[]{"送药"};
                mEtServiceRequriment.setHint("由专人根据用户需求前往药店代购非处方药，并将药物配送上门,请将您的需求填写在此处");
                mEtServiceRequriment.setHintTextColor(getResources().getColor(R.color.hint_gray));
            }else if(serviceType.equals("上门护理")){
                mAllTypes = new String[]{"胃管/鼻饲管护理", "褥疮护理", "导尿管护理", "结肠造瘘护理","卧床护理","口腔护理","术后护理","雾化吸入","便秘护理","伤口护理","康复护理","会阴护理",};
            }else if(serviceType.equals("预约挂号")){
                mAllTypes = new String[]{"预约挂号"};
            }
        }else {
            //根据服务类型获取服务小类
            if (serviceType.equals("家电维修")) {
                mRlyDemand.setVisibility(View.VISIBLE);
                mTvServiceTypeTwo.setText("上门");
                mAllTypes = new String[]{"空调", "冰箱", "洗衣机", "电视机", "热水器", "电脑", "燃气灶具"};
            } else if(serviceType.equals("修锁开锁")){
                mAllTypes = new String[]{"修锁开锁"};
            }else if(serviceType.equals("家政服务")){
                mAllTypes = new String[]{"家政服务"};
            }else if(serviceType.equals("家庭保洁")){
                mAllTypes = new String[]{"家庭保洁"};
            }else if (serviceType.equals("洗衣")){
                mAllTypes = new String[]{"洗衣"};
            }else if(serviceType.equals("陪医")){
                mAllTypes = new String[]{"陪医"};
            }else if(serviceType.equals("送药")){
                mRlsy.setVisibility(View.VISIBLE);
                mAllTypes = new String[]{"送药"};
                mEtServiceRequriment.setHint("由专人根据用户需求前往药店代购非处方药，并将药物配送上门,请将您的需求填写在此处");
                mEtServiceRequriment.setHintTextColor(getResources().getColor(R.color.hint_gray));
            }else if(serviceType.equals("上门护理")){
                mAllTypes = new String[]{"胃管/鼻饲管护理", "褥疮护理", "导尿管护理", "结肠造瘘护理","卧床护理","口腔护理","术后护理","雾化吸入","便秘护理","伤口护理","康复护理","会阴护理",};
            }else if(serviceType.equals("空调清洗")){
                mAllTypes = new String[]{"空调清洗"};
            }else if(serviceType.equals("油烟机清洗")){
                mAllTypes = new String[]{"油烟机清洗"};
            }else if(serviceType.equals("预约挂号")){
                mAllTypes = new String[]{"预约挂号"};
            }else if(serviceType.equals("上门理发")){
                mAllTypes = new String[]{"上门理发"};
            }else if(serviceType.equals("洗衣机清洗")){
                mAllTypes = new String[]{"洗衣机清洗"};
            }
            // With one choice or none there is nothing to pick, so the arrow is hidden. This check
            // runs only in the non-Wuhan branch.
            if(mAllTypes.length <= 1){
                mTvRight.setVisibility(View.GONE);
            }
        }
    }

    private void getAddressList() {
        // The progress overlay stays up until the handler runs, which hides it on success and on
        // failure alike.
        progressLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                progressLayout.setVisibility(View.GONE);
                if (msg.what == 0) {
                    Address add = (Address) msg.obj;
                    List<Address.Data> getList = add.getData();
                    // The reply's list goes through setAddressData, which picks the preferred
                    // entry. On failure the call with nulls keeps the old list and recomputes the
                    // selection from it.
                    setAddressData(getList, null);
                } else {
                    setAddressData(null, null);
                }
                return true;
            }
        });
        // An empty account id is sent as-is when none is stored.
        String meid = mPreferences.getString("account_id", "");
        LifeConvenienceReq.getAddressList(this, handler, meid);
    }

    private void getSupplierList() {
        // Asks for suppliers of the current service. The id comes from getServiceIdByType, and the
        // four medical or appointment types send an empty id instead.
        String key = mPreferences.getString("key", "");
        String serviceTypeTwo = mTvServiceTypeTwo.getText().toString();
        String serviceId = getServiceIdByType(serviceType, serviceTypeTwo);
        if (serviceType.equals("陪医")) {
            serviceId = "";
        } else if (serviceType.equals("送药")) {
            serviceId = "";
        } else if (serviceType.equals("上门护理")) {
            serviceId = "";
        } else if (serviceType.equals("预约挂号")) {
            serviceId = "";
        }
        progressLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                progressLayout.setVisibility(View.GONE);
                if (msg.what == 0) {
                    SupplierListInfo result = (SupplierListInfo) msg.obj;
                    supplierList = result.getData();
                    // An empty or missing supplier list opens nothing; only the progress overlay
                    // is hidden.
                    if (supplierList != null && supplierList.size() > 0) {
                        // Index 0 is the "clear selection" entry and suppliers follow, so 2
                        // suppliers give a 3-item array. showPopupWindow writes "" to the label
                        // when index 0 is chosen.
                        String[] types = new String[supplierList.size() + 1];
                        types[0] = "取消选择"; //增加一个取消选择项
                        int i = 1;
                        for (SupplierListInfo.Data data : supplierList) {
                            types[i] = data.getName();
                            i++;
                        }
                        // After a successful fetch the popup opens immediately, and later taps on
                        // the row reuse the cached supplierList.
                        showPopupWindow(supplierLayout, types, supplierTextview, 1);
                    }
                }
                return true;
            }
        });
        LifeConvenienceReq.getSupplierList(this, handler, key, serviceId);
    }

    /*
    * 根据主类获取id
    */
    private String getServiceIdByType(String serviceType, String serviceTypeTwo) {
        // Maps a main service type to the id used only for the supplier query. Types not listed,
        // such as home haircut or appointment booking, return "". The on-site/send-in value does
        // not change the result here; the submit path derives its own second id from it.
        String serviceId = "";
        if (serviceType.equals("家电维修")) {
            serviceId = "242";
            if (serviceTypeTwo.equals("上门")) {
            } else if (serviceTypeTwo.equals("送修")) {
            }
        } else if (serviceType.equals("修锁开锁")) {
            serviceId = "261";
        } else if (serviceType.equals("家政服务")) {
            serviceId = "262";
        } else if (serviceType.equals("家庭保洁") || serviceType.equals("开荒保洁")) {
            serviceId = "267";
        } else if (serviceType.equals("洗衣")) {
            serviceId = "268";
        } else if (serviceType.equals("陪医")) {
            serviceId = "301";
        } else if (serviceType.equals("送药")) {
            serviceId = "301";
        } else if (serviceType.equals("上门护理")) {
            serviceId = "301";
        } else if (serviceType.equals("空调清洗")) {
            serviceId = "321";
        } else if (serviceType.equals("油烟机清洗")) {
            serviceId = "322";
        }

        return serviceId;
    }

    /**
     * 根据服务名称获取对应的价格/简介文件名称
     */
    private void initFileName(String serviceType) {
        // Chooses the HTML price page name for the price screen by writing mFileName. A type that
        // matches no branch leaves mFileName as it was, initially "".
        if (serviceType.equals("家电维修")) {
            mFileName = "service_price_jiadian.html";
        } else if (serviceType.equals("修锁开锁")) {
            mFileName = "service_price_xiusuo.html";
        } else if (serviceType.equals("家政服务")) {
            mFileName = "service_price_zhongdiangong.html";
        } else if (serviceType.equals("家庭保洁")) {
            mFileName = "service_price_baojie.html";
        } else if (serviceType.equals("洗衣")) {
            mFileName = "service_price_xiyi.html";
        } else if (serviceType.equals("陪医")) {
            mFileName = "service_price_peitong.html";
        } else if (serviceType.equals("送药")) {
            mFileName = "service_price_songyao.html";
        } else if (serviceType.equals("上门护理")) {
            mFileName = "service_price_shangmen.html";
        }else if (serviceType.equals("空调清洗")) {
            mFileName = "service_no_price.html";
        }else if (serviceType.equals("油烟机清洗")) {
            mFileName = "service_no_price.html";
        }else if (serviceType.equals("上门理发")) {
            mFileName = "service_lifa.html";
        }else if (serviceType.equals("洗衣机清洗")) {
            mFileName = "service_xiyiji.html";
        }else  if (serviceType.equals("预约挂号")) {
            mFileName = "service_free.html";
        }
    }

    private SupplierListInfo.Data getSupplierDataByName(String name) {
        // Scans every supplier and keeps the last whose name matches, so duplicate names resolve
        // to the later entry; no match returns null. supplierList must be non-null, which holds
        // whenever the supplier label is non-empty, because only a popup built from that list
        // fills it.
        SupplierListInfo.Data data = null;
        for (SupplierListInfo.Data info : supplierList) {
            if (info.getName().equals(name)) {
                data = info;
            }
        }
        return data;
    }

    private void setAddressData(List<Address.Data> returnAddressList, Address.Data returnAddress) {
        // The list is replaced only with a non-empty result, so passing null keeps the current
        // entries.
        if (returnAddressList != null && returnAddressList.size() > 0 && addressList != null) {
            addressList.clear();
            addressList.addAll(returnAddressList);
        }
        if (addressList != null && addressList.size() > 0) {
            // Selection order: start with the first entry, then take the last entry whose
            // isDefault is "0", then let an explicit returnAddress override both. For example, [A
            // "1", B "0"] with no returnAddress selects B.
            selectAddress = addressList.get(0);
            //设置首选地址
            for (Address.Data data : addressList) {
                if (data.getIsDefault().equals("0")) {
                    selectAddress = data;
                }
            }
            if (returnAddress != null) {
                selectAddress = returnAddress;
            }
            // The row shows getAddress1, while submission sends getAddress; checkInput's
            // 100-character limit applies to getAddress1.
            userTv.setText("用户姓名：" + selectAddress.getName() + " " + selectAddress.getPhone());
            addressTv.setText("服务地址：" + selectAddress.getAddress1());
            addressTv.setVisibility(View.VISIBLE);
        } else {
            // An empty list clears the selection and turns the row into the "add a service
            // address" prompt.
            selectAddress = null;
            userTv.setText("点击增加服务地址");
            addressTv.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点击事件和输入字数提示
     */
    private void addAction() {
        // Each view gets its own MyClickListener, which keeps no state of its own; the work
        // happens in the switch on the view id.
        bt_submit_service.setOnClickListener(new MyClickListener());
        submit_lly_click.setOnClickListener(new MyClickListener());
        mTvDate.setOnClickListener(new MyClickListener());
        mTvTime.setOnClickListener(new MyClickListener());
        mTvCity.setOnClickListener(new MyClickListener());
        mTvDistrict.setOnClickListener(new MyClickListener());
        mTvServiceTypeTwo.setOnClickListener(new MyClickListener());
        mTvServiceType.setOnClickListener(new MyClickListener());
        mBtnChange.setOnClickListener(new MyClickListener());
        mIvInstruction.setOnClickListener(new MyClickListener());
        mRlServiceType.setOnClickListener(new MyClickListener());
        mEtProvince.setOnClickListener(new MyClickListener());
        addressLayout.setOnClickListener(new MyClickListener());
        supplierLayout.setOnClickListener(new MyClickListener());
        mRlyDemand.setOnClickListener(new MyClickListener());
        mRlyCoupon.setOnClickListener(new MyClickListener());
        mIvPrice.setOnClickListener(new MyClickListener());
        mEtServiceRequriment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // At 300 characters or more a toast appears on every further change. The watcher
                // only warns and does not trim the text.
                if (s.length() >= 300) {
                    Toast.makeText(getApplication(), "字数限制为300字，如有疑问请拨打000-0000000服务热线", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtServiceAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same warning pattern for the detail-address field, with a 50-character
                // threshold.
                if (s.length() >= 50) {
                    Toast.makeText(getApplication(), "已超出限制，字数限制为50字，如有疑问请拨打000-0000000服务热线", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Handles all taps on the screen in one switch over the view id.
     */
    private class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Every tap first hides both wheel panels. The date and time cases then show their own
            // panel, so at most one picker is ever visible.
            wheel_two_lly.setVisibility(View.GONE);
            wheel_three_lly.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.bt_submit_service:
                    // A logged-out user is sent to the login screen with a fromType marker, and
                    // nothing is submitted.
                    if(MyApplication.needLogin){
                        Intent intent = new Intent();
                        intent.putExtra("fromType", "serviceprocess");
                        intent.setClass(SubmitServiceDemandActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Built before validation so both the confirm-dialog path and the direct
                        // path share it. On success it opens the success screen for a result, and
                        // onActivityResult then closes this screen.
                        final Handler handler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                progressLayout.setVisibility(View.GONE);
                                if (msg.what == 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(SubmitServiceDemandActivity.this, SubmitServiceSuccessActivity.class);
                                    startActivityForResult(intent, JUMP_TO_SERVICE_SUCCESS);
                                }
                                return true;
                            }
                        });

                        // checkInput shows its own toast on failure, and the click then does
                        // nothing more.
                        if (checkInput()) {
                            String uuid = mPreferences.getString("account_id", "");
                            String key = mPreferences.getString("key", "");
                            String serviceTypeTwo = mTvServiceTypeTwo.getText().toString();
                            String serviceId = "";
                            String serviceId3 = "";
                            // Picks the two ids sent to createService. Appliance repair sets
                            // serviceId "242" plus a second id chosen by the on-site/send-in text
                            // (e.g. "送修" gives "244"); the medical types use "301" with distinct
                            // second ids; the others leave serviceId "" and set only the second
                            // id.
                            if (serviceType.equals("家电维修")) {
                                serviceId = "242";
                                if (serviceTypeTwo.equals("上门")) {
                                    serviceId3 = "243";
                                } else if (serviceTypeTwo.equals("送修")) {
                                    serviceId3 = "244";
                                }
                            } else if (serviceType.equals("修锁开锁")) {
                                serviceId3 = "261";
                            } else if (serviceType.equals("家政服务")) {
                                serviceId3 = "262";
                            } else if (serviceType.equals("家庭保洁")||serviceType.equals("开荒保洁")) {
                                serviceId3 = "267";
                            } else if (serviceType.equals("洗衣")) {
                                serviceId3 = "268";
                            } else if (serviceType.equals("陪医")) {
                                serviceId = "301";
                                serviceId3 = "302";
                            } else if (serviceType.equals("送药")) {
                                serviceId = "301";
                                serviceId3 = "303";
                            } else if (serviceType.equals("上门护理")) {
                                serviceId = "301";
                                serviceId3 = "304";
                            } else if (serviceType.equals("空调清洗")) {
                                serviceId3 = "321";
                            } else if (serviceType.equals("油烟机清洗")) {
                                serviceId3 = "322";
                            } else if(serviceType.equals("上门理发")||serviceType.equals("洗衣机清洗")){
                                String tipStr = "";
                                // selectAddress is non-null here because checkInput has already
                                // passed.
                                Log.i("sasas",selectAddress.getAddress()+"---"+selectAddress.getProvince()+"---"+selectAddress.getCity()+"---"+selectAddress.getStreet()+"---"+selectAddress.getTown());
                                 if(!"徐汇区".equals(selectAddress.getTown())&&!"闵行区".equals(selectAddress.getTown())){
                                     new LrlfDialog(SubmitServiceDemandActivity.this).show();
                                    return;
                                }else if(serviceType.equals("上门理发")){
                                     tipStr = "该服务仅针对住在徐汇区及闵行的\n老人提供上门服务！请确认符合\n要求？";
                                 }else if(serviceType.equals("洗衣机清洗")){
                                     tipStr = "该服务仅针对住在徐汇区及闵行区的\n内波轮全自动洗衣机进行清洗服务！请确认是否符合\n要求！";
                                 }
                                // Submission happens only in the confirm callback. Cancel just
                                // closes the dialog, so no request is made.
                                outDialog = new ConfirmCancelDialog(
                                            SubmitServiceDemandActivity.this,
                                            "温馨提示",
                                            tipStr,
                                            new ConfirmInterface() {

                                                @Override
                                                public void confirmSeleted() {
                                                    outDialog.dismiss();
                                                    // Form values are read when the user confirms, not
                                                    // when the submit button was tapped.
                                                    String date = mTvDate.getText()
                                                            .toString();
                                                    String time = mTvTime.getText()
                                                            .toString();
                                                    String serviceRequriment = mEtServiceRequriment
                                                            .getText().toString();
                                                    String contact = selectAddress.getPhone();
                                                    String name = selectAddress.getName();
                                                    String mEtprovince = selectAddress.getProvince();
                                                    String city = selectAddress.getCity();
                                                    String street = selectAddress.getStreet();
                                                    String district = selectAddress.getTown();
                                                    String serviceAddress = selectAddress.getAddress();
                                                    String services = mTvServiceType.getText()
                                                            .toString();
                                                    String first_supply_id = "";
                                                    // A non-empty supplier label is resolved back to the
                                                    // supplier id by name. An empty label sends "".
                                                    if (!StringUtil.isEmpty(supplierTextview.getText()
                                                            .toString())) {
                                                        first_supply_id = getSupplierDataByName(supplierTextview.getText()
                                                                .toString()).getId();
                                                    }
                                                    progressLayout.setVisibility(View.VISIBLE);
                                                    // These two services use a fixed second id ("255" or
                                                    // "621") with an empty first id, and still pass the
                                                    // coupon id.
                                                    if(serviceType.equals("上门理发")){
                                                        LifeConvenienceReq.createService(
                                                                SubmitServiceDemandActivity.this,
                                                                handler, key, uuid, "",
                                                                "255",
                                                                services + ":" + serviceRequriment,
                                                                date + " " + time + ":00",
                                                                name, contact,
                                                                mEtprovince, city,
                                                                district, street,serviceAddress, first_supply_id, couponid);
                                                    }else if(serviceType.equals("洗衣机清洗")){
                                                        LifeConvenienceReq.createService(
                                                                SubmitServiceDemandActivity.this,
                                                                handler, key, uuid, "",
                                                                "621",
                                                                services + ":" + serviceRequriment,
                                                                date + " " + time + ":00",
                                                                name, contact,
                                                                mEtprovince, city,
                                                                district, street,serviceAddress, first_supply_id, couponid);
                                                    }


                                                }
                                            },
                                            new CancelInterface() {

                                                @Override
                                                public void cancelSeleted() {
                                                    outDialog.dismiss();
                                                }

                                            });
                                    outDialog.show();
                                // Leaves the click handler so the general submission below does
                                // not also run for these two services.
                                return;
                            }
                            Log.i("ddddd","ddddddd");
                            String date = mTvDate.getText()
                                    .toString();
                            String time = mTvTime.getText()
                                    .toString();
                            String serviceRequriment = mEtServiceRequriment
                                    .getText().toString();
                            // Contact, name and the address parts all come from the selected
                            // server address, not from the editable name, contact and address
                            // fields.
                            String contact = selectAddress.getPhone();
                            String name = selectAddress.getName();
                            String mEtprovince = selectAddress.getProvince();
                            String city = selectAddress.getCity();
                            String street = selectAddress.getStreet();
                            String district = selectAddress.getTown();
                            String serviceAddress = selectAddress.getAddress();
                            String services = mTvServiceType.getText()
                                    .toString();
                            String first_supply_id = "";
                            if (!StringUtil.isEmpty(supplierTextview.getText()
                                    .toString())) {
                                first_supply_id = getSupplierDataByName(supplierTextview.getText()
                                        .toString()).getId();
                            }
                            // Progress is shown here and hidden in the shared handler whatever the
                            // outcome.
                            progressLayout.setVisibility(View.VISIBLE);
                            //预约挂号
                            if (serviceType.equals("预约挂号")) {
                                // createHealthService takes no service ids and no coupon.
                                LifeConvenienceReq.createHealthService(
                                        SubmitServiceDemandActivity.this,
                                        handler, key, uuid,
                                        services + ":" + serviceRequriment,
                                        date + " " + time + ":00",
                                        name, contact,
                                        mEtprovince, city,
                                        district, street,
                                        serviceAddress, first_supply_id);
                            } else {
                                // The request text joins label and requirement with ":", e.g.
                                // "空调:不制冷". The time is sent as "yyyy-MM-dd HH:mm:00" by appending
                                // ":00" to the picked values.
                                LifeConvenienceReq.createService(
                                        SubmitServiceDemandActivity.this,
                                        handler, key, uuid, serviceId,
                                        serviceId3,
                                        services + ":" + serviceRequriment,
                                        date + " " + time + ":00",
                                        name, contact,
                                        mEtprovince, city,
                                        district, street,
                                        serviceAddress, first_supply_id,couponid);
                            }
                        }
                        }
                    break;
                case R.id.submit_lly_click:
                    // Tapping the blank area closes both picker panels; the hide at the top of
                    // onClick already did this.
                    wheel_two_lly.setVisibility(View.GONE);
                    wheel_three_lly.setVisibility(View.GONE);
                    break;
                case R.id.rl_service_type:
                    Log.i("dddd","aaaaaaaaaaaaaaaa");
                    // Opens the subcategory popup from mAllTypes; with a single choice the popup
                    // does not open.
                    showPopupWindow(v, mAllTypes, mTvServiceType, 1);
                    break;
                case R.id.submit_service_demand_rly_show:
                    showPopupWindow(v, new String[]{"上门", "送修"}, mTvServiceTypeTwo, 1);
                    break;
                case R.id.iv_submit_demand_show_price:
                    // mFileName must be chosen before it is put into the Intent, so initFileName
                    // runs first.
                    initFileName(serviceType);
                    Intent priceIntent = new Intent(SubmitServiceDemandActivity.this, ServicePriceActivity.class);
                    priceIntent.putExtra("fileName", mFileName);
                    startActivity(priceIntent);
                    break;
                case R.id.iv_submit_demand_show_introduce:
                    Intent intent1 = new Intent(SubmitServiceDemandActivity.this, ServiceExplanationActivity.class);
                    intent1.putExtra("servicetypes", serviceType);
                    startActivity(intent1);
                    break;
                case R.id.service_show_tv_date:
                    // The keyboard is hidden first so it does not cover the wheel panel.
                    // selectDate rebinds the wheels before the panel is shown.
                    hideInpute(mTvDate);
                    selectDate();
                    wheel_three_lly.setVisibility(View.VISIBLE);
                    wheel_two_lly.setVisibility(View.GONE);
                    break;
                case R.id.service_show_tv_time:
                    hideInpute(mTvTime);
                    // selectTimePoint rebinds wheel_one and wheel_two to the time panel and
                    // positions them from the current time label.
                    selectTimePoint();
                    wheel_two_lly.setVisibility(View.VISIBLE);
                    wheel_three_lly.setVisibility(View.GONE);
                    break;
                case R.id.service_address_layout:
                    if(MyApplication.needLogin){
                        Intent intent = new Intent();
                        intent.putExtra("fromType", "serviceprocess");
                        intent.setClass(SubmitServiceDemandActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // With a known list, the list and current selection go to the address
                        // screen under GET_ADDRESS_LIST. Without one it opens under
                        // EDIT_ADDRESS_INFO, whose result is handled only on RESULT_OK.
                        Intent intent = new Intent(SubmitServiceDemandActivity.this, AddressManageActivity.class);
                        intent.putExtra("isSkip", true);
                        if (addressList != null && addressList.size() > 0) {
                            intent.putExtra("addressList", (Serializable) addressList);
                            intent.putExtra("selectAddress", selectAddress);
                            startActivityForResult(intent, GET_ADDRESS_LIST);
                        } else {
                            startActivityForResult(intent, EDIT_ADDRESS_INFO);
                        }
                    }
                    break;
                case R.id.service_supplier_layout:
                    // The cached supplier list is reused; only the first tap, or a tap after a
                    // fetch that returned nothing, triggers getSupplierList.
                    if (supplierList != null && supplierList.size() > 0) {
                        String[] types = new String[supplierList.size() + 1];
                        types[0] = "取消选择"; //增加一个取消选择项
                        int i = 1;
                        for (SupplierListInfo.Data data : supplierList) {
                            types[i] = data.getName();
                            i++;
                        }
                        showPopupWindow(v, types, supplierTextview, 1);
                    } else {
                        getSupplierList();
                    }
                    break;
                case R.id.service_coupon_rlly:
                    Intent couponIntent = new Intent(SubmitServiceDemandActivity.this,
                            MyCouponActivity.class);
                    // The coupon screen is opened in selection mode, marked by "from" = "1"; the
                    // chosen coupon comes back under SELECT_COUPON.
                    couponIntent.putExtra("from", "1");
                    startActivityForResult(couponIntent, SELECT_COUPON);
                    break;
                case R.id.submit_service_demand_btn_update:
                    Intent toInfoIntent = new Intent(SubmitServiceDemandActivity.this,
                            PersonInfoManagerActivity.class);
                    toInfoIntent.putExtra("isFrom", true);
                    // Request code 100 returns an AddressInfo that fills the editable name,
                    // contact, address, city and district fields.
                    startActivityForResult(toInfoIntent, 100);
                    break;
                case R.id.submit_service_demand_et_province://省
                    showPopupWindow(v, new String[]{"上海", "湖北"}, mEtProvince, 1);
                    break;
                case R.id.submit_service_demand_et_city://城市
                    // Each province offers a single city, and showPopupWindow ignores lists with
                    // fewer than two items. In practice the city changes only through the province
                    // popup, which resets both city and district.
                    if ("上海".equals(mEtProvince.getText().toString())) {
                        showPopupWindow(v, new String[]{"上海市"}, mTvCity, 1);
                    } else if ("湖北".equals(mEtProvince.getText().toString())) {
                        showPopupWindow(v, new String[]{"武汉市"}, mTvCity, 0);
                    }
                    break;
                case R.id.submit_service_demand_et_district://区
                    if ("上海".equals(mEtProvince.getText().toString())) {
                        // The district list is chosen by the province label's current text; any
                        // other text opens nothing.
                        showPopupWindow(v, new String[]{"黄浦区", "卢湾区", "徐汇区", "长宁区", "静安区", "普陀区", "闸北区", "虹口区", "杨浦区", "闵行区", "宝山区", "嘉定区", "浦东新区", "金山区", "松江区", "青浦区", "南汇区", "奉贤区"}, mTvDistrict, 0);
                    } else if ("湖北".equals(mEtProvince.getText().toString())) {
                        showPopupWindow(v, new String[]{"江岸区", "江汉区", "硚口区", "汉阳区", "洪山区", "武昌区", "青山区", "汉南区", "蔡甸区", "东西湖区", "江夏区", "黄陂区", "新洲区"}, mTvDistrict, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 按指定格式得到当前时间
    private String getData(String type) {
        // Formats the current moment with the given pattern. findView uses it for the date and
        // time snapshots.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date date = new Date();
        return sdf.format(date);
    }


    /**
     * 验证填写信息
     */
    private boolean checkInput() {
        // Checks run in a fixed order and only the first failure is toasted: empty requirement,
        // then no address, then a display address longer than 100 characters.
        boolean result = false;
        if (StringUtil.isEmpty(mEtServiceRequriment.getText().toString())) {
            Toast.makeText(getApplication(), "服务需求为空", Toast.LENGTH_LONG).show();
        } else if (selectAddress == null) {
            Toast.makeText(getApplication(), "服务地址为空", Toast.LENGTH_LONG).show();
        } else if (selectAddress.getAddress1().length() > 100) {
            Toast.makeText(getApplication(), "服务地址过长，请修改", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 隐藏软键盘
     */
    private void hideInpute(View view) {
        // Hides the soft keyboard attached to the given view's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Person-info result: fills the editable contact fields, leaving selectAddress unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            AddressInfo addInfo = (AddressInfo) data.getSerializableExtra("addInfo");
            if (addInfo != null) {
                mEtServiceName.setText(addInfo.getName());
                mEtServiceContact.setText(addInfo.getTel());
                mEtServiceAddress.setText(addInfo.getAddress());
                mTvCity.setText(addInfo.getCity());
                mTvDistrict.setText(addInfo.getDistrict());
            }
        } else if (requestCode == GET_ADDRESS_LIST) {
            Address.Data returnAddress = (Address.Data) data.getSerializableExtra("selectAddress");
            List<Address.Data> returnAddressList = (List<Address.Data>) data.getSerializableExtra("addressList");
            setAddressData(returnAddressList, returnAddress);
        } else if (requestCode == EDIT_ADDRESS_INFO && resultCode == RESULT_OK) {
            List<Address.Data> returnAddressList = (List<Address.Data>) data.getSerializableExtra("addressList");
            setAddressData(returnAddressList, (Address.Data) data.getSerializableExtra("selectAddress"));
        } else if (requestCode == JUMP_TO_SERVICE_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == JUMP_TO_SERVICE_SUCCESS&&resultCode==RESULT_CANCELED){
            finish();
        }else if (requestCode == SELECT_COUPON && resultCode ==RESULT_OK) {
            // Only a non-null coupon replaces couponid and the label; returning without one keeps
            // the previous coupon.
            CouPonListObject.CouponOne couponOne = (CouPonListObject.CouponOne) data
                    .getSerializableExtra("couponOne");
            if(couponOne!=null){
                couponid = couponOne.getUsercouponid();
                mTvCoupon.setText(couponOne.getName()+couponOne.getCouponValue()+"元");
            }
        }
    }

    /**
     * 弹出选择列表
     */
    private void showPopupWindow(View v, final String[] lists, final TextView textView, int which) {
        // Lists with fewer than two entries show nothing and leave the target text unchanged.
        if (lists.length > 1) {
            View view = LayoutInflater.from(this).inflate(R.layout.address_popupwindow, null);
            ListView lv = (ListView) view.findViewById(R.id.address_popupwindow_lv);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.address_popupwindow_item, lists);
            lv.setAdapter(arrayAdapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The "clear selection" entry empties the target label. For the supplier row
                    // this means no supplier id is sent.
                    if (lists[position].equals("取消选择")) {
                        textView.setText("");
                    } else {
                        textView.setText(lists[position]);
                    }
                    // The province popup also resets city and district. This relies on its fixed
                    // order: index 0 is Shanghai, which resets to Shanghai and Xuhui; index 1 is
                    // Hubei, which resets to Wuhan and Jiang'an.
                    if (textView.equals(mEtProvince) && position == 1) {
                        mTvCity.setText("武汉市");
                        mTvDistrict.setText("江岸区");
                    } else if (textView.equals(mEtProvince) && position == 0) {
                        mTvCity.setText("上海市");
                        mTvDistrict.setText("徐汇区");
                    }
                    alertdialog.dismiss();
                }
            });
            alertdialog = new AlertDialog.Builder(this).create();
            alertdialog.setView(view, 0, 0, 0, 0);
            alertdialog.show();
        }
    }

    // 规范化 "yyyy-MM-dd HH:mm" 格式的时间
    private String getDate(String date) {
        // Parses and re-formats the string so both sides of DateCompare share one "yyyy-MM-dd
        // HH:mm" shape. On a ParseException the trace is printed and the current time is formatted
        // instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = new Date();
        try {
            date1 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date1);
    }

    private boolean isHasAddressOff(List<AddressInfo> addressInfoList) {
        // True as soon as any entry has commonAdd == 1; an empty list gives false.
        boolean isHas = false;
        for (int i = 0; i < addressInfoList.size(); i++) {
            AddressInfo addressInfo = addressInfoList.get(i);
            if (addressInfo.getCommonAdd() == 1) {
                isHas = true;
                break;
            }
        }
        return isHas;
    }

    private void getAddressFromDatabase() {
        // Uses the entry marked commonAdd == 1, or the first entry when none is marked, and writes
        // it into the editable fields. A null or empty result changes nothing.
        addressInfoList = MyApplication.db.getAllAddressInfo();
        if (null != addressInfoList && addressInfoList.size() > 0) {
            if (isHasAddressOff(addressInfoList)) {
                for (int i = 0; i < addressInfoList.size(); i++) {
                    addressInfo = addressInfoList.get(i);
                    if (addressInfo.getCommonAdd() == 1) {
                        mEtServiceName.setText(addressInfo.getName());
                        mEtServiceContact.setText(addressInfo.getTel());
                        mEtServiceAddress.setText(addressInfo.getAddress());
                        mTvCity.setText(addressInfo.getCity());
                        mTvDistrict.setText(addressInfo.getDistrict());
                        break;
                    }
                }
            } else {
                addressInfo = addressInfoList.get(0);
                mEtServiceName.setText(addressInfo.getName());
                mEtServiceContact.setText(addressInfo.getTel());
                mEtServiceAddress.setText(addressInfo.getAddress());
                mTvCity.setText(addressInfo.getCity());
                mTvDistrict.setText(addressInfo.getDistrict());
            }
        }
    }

    /**
     * 提交服务需求成功
     */
    private Handler mHandler = new Handler() {
        // On msg.what == 0 it opens the success screen under JUMP_TO_SERVICE_SUCCESS, so
        // onActivityResult handles its result the same way as the submit handler's.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Intent intent1 = new Intent();
                intent1.setClass(SubmitServiceDemandActivity.this, SubmitServiceSuccessActivity.class);
                startActivityForResult(intent1, JUMP_TO_SERVICE_SUCCESS);
            }
        }
    };


    /**
     * Returns true when s1 is at or after s2 at minute precision, e.g. equal strings give diff 0
     * and true. If either string fails to parse, the result stays false.
     */
    public boolean DateCompare(String s1, String s2) {
        boolean x = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = df.parse(s1);
            Date d2 = df.parse(s2);
            long diff = d1.getTime() - d2.getTime();
            if (diff >= 0) {
                x = true;
            } else {
                x = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }


    /******************************************************************/
    private String mFileName = "";

    /**
     * 初始化选择日期
     */
    private void selectDate() {
        // 默认是当前日期
        final Calendar calendar = Calendar.getInstance();
        // The year wheel is offset from this year, so index i means curYear + i, and index 0 is
        // the current year.
        final int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);

        // 取消按钮
        btn_pop_cancel = (Button) findViewById(R.id.wheel_3_cancel_btn);
        // Cancel only hides the panel; the date label keeps its previous value.
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel_three_lly.setVisibility(View.GONE);
            }
        });

        // 确认按钮
        btn_pop_confirm = (Button) findViewById(R.id.wheel_3_confirm_btn);
        btn_pop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds yyyy-MM-dd from the wheel indexes with zero padding. A month index below
                // 9 gets a leading 0 (index 2 becomes "03"), while index 9 becomes "10"; days work
                // the same way.
                StringBuilder sb = new StringBuilder();
                sb.append(wheel_one.getCurrentItem() + curYear).append("-");
                if (wheel_two.getCurrentItem() < 9) {
                    sb.append(0).append(wheel_two.getCurrentItem() + 1);
                } else {
                    sb.append(wheel_two.getCurrentItem() + 1);
                }
                sb.append("-");
                if (wheel_three.getCurrentItem() < 9) {
                    sb.append(0).append(wheel_three.getCurrentItem() + 1);
                } else {
                    sb.append(wheel_three.getCurrentItem() + 1);
                }
                //获取选择的时间
                String selectDate = getDate(sb.toString()+" "+mTvTime.getText().toString());
                //获取当前的时间
                String currentDate=data+" "+time;
                // The picked date plus the current time label is compared with the snapshot taken
                // at screen creation. An earlier result resets both labels to that snapshot and
                // shows a toast.
                boolean flag = DateCompare(selectDate,currentDate);
                if(flag){
                    mTvDate.setText(sb.toString());
                }else{
                    mTvDate.setText(data);
                    mTvTime.setText(time);
                    Toast.makeText(SubmitServiceDemandActivity.this,"所选的时间小于当前时间",Toast.LENGTH_LONG).show();
                }
                wheel_three_lly.setVisibility(View.GONE);

            }
        });

        // Changing year or month recomputes the day count, so a February choice limits days to 28
        // or 29.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(wheel_one, wheel_two, wheel_three);
            }
        };
        // 年
        wheel_one = (WheelView) findViewById(R.id.wheel_3_1);
        wheel_two = (WheelView) findViewById(R.id.wheel_3_2);
        wheel_three = (WheelView) findViewById(R.id.wheel_3_3);
        // The year adapter runs from curYear to 2050. The month adapter runs 1 to 12, so month
        // index i means month i + 1.
        wheel_one.setViewAdapter(new DateNumericAdapter(this, curYear,
                2050, curYear));// 可以选到2050年
        wheel_one.setCurrentItem(0);
        wheel_one.addChangingListener(listener);
        // 月
        wheel_two.setViewAdapter(new DateNumericAdapter(this, 1, 12,
                curMonth));
        wheel_two.setCurrentItem(curMonth);
        wheel_two.addChangingListener(listener);

        // Must run before the day position is set, because it installs the day adapter whose range
        // the position depends on.
        updateDays(wheel_one, wheel_two, wheel_three);
        // 日
        wheel_three.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }


    private void updateDays(WheelView year, WheelView month, WheelView day) {
        // Uses today's year plus the year-wheel index, matching the curYear offset in selectDate.
        Calendar calendar = Calendar.getInstance();
        // 先置为1号, 否则今天是29至31号时换到小月会滚进下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
                + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // The highlighted value passed to the adapter is always 0, since the calendar was set to
        // day 1.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new DateNumericAdapter(this, 1, maxDays,
                calendar.get(Calendar.DAY_OF_MONTH) - 1));
        // Clamps the selected day to the new month length. For example, index 30 (the 31st) moved
        // to a 30-day month becomes min(30, 31) = 30, so index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
    }

    /**
     * Numeric wheel adapter with 16-size sans-serif text. It records the index being drawn and the
     * current value handed to it.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            // Text size is applied once in the constructor, so it covers every item this adapter
            // creates.
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
            }
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index being drawn just before the base class builds the item view, so
            // configureTextView sees that index.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    /******************************************************************/
    private void selectTimePoint() {
        // 取消按钮
        btn_pop_cancel = (Button) findViewById(R.id.wheel_two_cancel_btn);
        // Cancel hides the time panel and keeps the current time label.
        btn_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wheel_two_lly.setVisibility(View.GONE);
            }
        });

        // 确认按钮
        btn_pop_confirm = (Button) findViewById(R.id.wheel_two_confirm_btn);
        btn_pop_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds HH:mm from the wheel indexes, which equal the values because both wheels
                // start at 0. A value below 10 gets a leading 0, so 9 becomes "09".
                StringBuffer sb = new StringBuffer();
                if (wheel_one.getCurrentItem() < 10) {
                    sb.append("0");
                }
                sb.append(wheel_one.getCurrentItem()).append(":");
                if (wheel_two.getCurrentItem() < 10) {
                    sb.append("0");
                }
                sb.append(wheel_two.getCurrentItem());
                //获取选择的时间
                String selectDate = getDate(mTvDate.getText().toString()+" "+sb.toString());
                //获取当前的时间
                String currentDate=data+" "+time;
                // The current date label plus the picked time is compared with the creation
                // snapshot. An earlier result resets both date and time labels and shows a toast.
                boolean flag = DateCompare(selectDate,currentDate);
                if(flag){
                    mTvTime.setText(sb.toString());
                }else{
                    mTvDate.setText(data);
                    mTvTime.setText(time);
                    Toast.makeText(SubmitServiceDemandActivity.this,"所选的时间小于当前时间",Toast.LENGTH_LONG).show();
                }
                wheel_two_lly.setVisibility(View.GONE);
            }
        });

        // 小时
        wheel_one = (WheelView) findViewById(R.id.wheel_two_1);
        wheel_one.setViewAdapter(new NumericWheelAdapter(this, 0, 23, "%02d"));
        // Splits the label on ":", e.g. "14:05" gives ["14", "05"].
        String[] timePoint = mTvTime.getText().toString().split(":");

        // 分钟
        wheel_two = (WheelView) findViewById(R.id.wheel_two_2);
        wheel_two.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
        // An empty label splits to a single empty string, so both wheels start at 0. Otherwise the
        // two parts become the hour and minute positions, e.g. "14:05" selects 14 and 5.
        if(timePoint[0].equals("")){
            wheel_one.setCurrentItem(0);
            wheel_two.setCurrentItem(0);
        }else{
            wheel_one.setCurrentItem(Integer.valueOf(timePoint[0]));
            wheel_two.setCurrentItem(Integer.valueOf(timePoint[1]));
        }
    }


}
