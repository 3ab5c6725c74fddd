/*
 * Binds a list of saved delivery addresses to list rows and handles three row actions: making an
 * address the default, deleting it and editing it. getView fills each recycled row from the shared
 * list and wires click listeners that capture the row position. The default and delete actions
 * change the same list the caller passed in and send a request through LifeConvenienceReq, whose
 * reply arrives as a Message on a Handler created for that call. Editing hands the row to
 * NewAddressActivity. The host activity must contain lv_address_list and rl_address_title, which
 * are toggled when the last address is deleted.
 */
package com.fenmebex.ucanlife.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.Address;
import com.fenmebex.ucanlife.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucanlife.interfaces.CancelInterface;
import com.fenmebex.ucanlife.interfaces.ConfirmInterface;
import com.fenmebex.ucanlife.requset.LifeConvenienceReq;
import com.fenmebex.ucanlife.ui.NewAddressActivity;

import java.util.List;

/**
 * 
 <p>
 * Title:地址管理Adapter
 * </p>
 * 
 */

public class AddressManageAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and used to inflate every new row.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * The caller's list itself, not a copy: set-default rewrites isDefault on its entries and a
     * successful delete removes from it, so the caller sees both changes.
     */
    private List<Address.Data> adds;
    /**
     * Kept in a field so the confirm and cancel callbacks can dismiss it; each delete click
     * replaces it with a new dialog.
     */
    private ConfirmCancelDialog delDialog;
    /**
     * Reassigned on every set-default call, just before the account id is read from it.
     */
    private SharedPreferences mPreferences;
    /**
     * Used as the dialog owner, as the Intent's source and as the place where the list and
     * empty-state views are looked up.
     */
    private Activity activity;
    /**
     * Only the value "personAdd" changes behaviour: it hides the default badge on every row.
     */
    private String type;

    public AddressManageAdapter(Context context, List<Address.Data> data,
            Activity activity, String type) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.adds = data;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView, which indexes adds without a null check, is not
        // asked for any row.
        return adds != null ? adds.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return adds != null ? adds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when a delete removes an earlier row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final Address.Data datas = adds.get(position);
        // A new row inflates address_item and looks up each child once; a recycled row reuses the
        // holder stored as its tag at the end of the previous bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.address_item, null);
            holder.mTvName = (TextView) convertView
                    .findViewById(R.id.add_manager_name);
            holder.mTvUser = (TextView) convertView
                    .findViewById(R.id.add_manager_user);
            holder.mTvContent = (TextView) convertView
                    .findViewById(R.id.add_manager_content);
            holder.mTvAddress = (TextView) convertView
                    .findViewById(R.id.address_manager);
            holder.mIvdefult = (ImageView) convertView
                    .findViewById(R.id.cb_defult_add);
            holder.mIvDefultic = (ImageView) convertView
                    .findViewById(R.id.iv_defult_icon);
            holder.mLlBg = (RelativeLayout) convertView
                    .findViewById(R.id.add_new_bg);
            holder.mTvDel = (TextView) convertView
                    .findViewById(R.id.add_manager_del);
            holder.mTvEdit = (TextView) convertView
                    .findViewById(R.id.add_manager_edit);
            holder.mTvDefult = (TextView) convertView
                    .findViewById(R.id.add_manager_defult);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 设置内容
        holder.mTvName.setText(datas.getName());
        holder.mTvUser.setText(datas.getPhone());
        // Street is optional: city A, town B and street C give "ABC", and without a street the
        // line is just "AB".
        if (datas.getStreet() != null) {
            holder.mTvContent.setText(datas.getCity() + datas.getTown()
                    + datas.getStreet());
        } else {
            holder.mTvContent.setText(datas.getCity() + datas.getTown());
        }
        holder.mTvAddress.setText(datas.getAddress());
        // isDefault is a string flag where "0" marks the default address and any other value a
        // normal one. The default row gets the checked icon, the badge and black text, and the
        // others get the unchecked icon and gray text. Both branches set every field, so a
        // recycled row never keeps the other state's look.
        if (datas.getIsDefault().equals("0")) {
            holder.mIvdefult.setBackgroundResource(R.drawable.check_icon_ok);
            holder.mIvDefultic.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvUser.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvContent.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvEdit.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvDel.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvDefult.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvAddress.setTextColor(context.getResources().getColor(
                    R.color.black));
            holder.mTvDefult.setText("默认地址");
        } else {
            holder.mIvdefult.setBackgroundResource(R.drawable.check_icon_on);
            holder.mIvDefultic.setVisibility(View.GONE);
            holder.mTvName.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvUser.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvContent.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvEdit.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvDel.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvDefult.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvAddress.setTextColor(context.getResources().getColor(
                    R.color.gray));
            holder.mTvDefult.setText("设为默认");
        }
        // Runs after the default branch so it overrides the badge shown for the default row.
        if ("personAdd".equals(type)) {
            holder.mIvDefultic.setVisibility(View.GONE);
        }
        // 设置默认
        holder.mIvdefult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Updates the list first and redraws at once, so the check moves before the server
                // answers, and exactly one entry ends with "0". A failed request only shows a
                // toast and leaves this local change in place.
                for (int i = 0; i < adds.size(); i++) {
                    if (i == position) {
                        adds.get(i).setIsDefault("0");
                    } else {
                        adds.get(i).setIsDefault("1");
                    }
                }
                notifyDataSetChanged();
                // Sends every field of the chosen row, so the update carries the full address and
                // not just the flag.
                setDefult(adds.get(position).getUuid(),
                        adds.get(position).getName(), adds.get(position)
                                .getPhone(), adds.get(position).getProvince(),
                        adds.get(position).getCity(), adds.get(position)
                                .getTown(), adds.get(position).getAddress(),
                        adds.get(position).getStreet());
            }
        });
        // 删除
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleteAdd(adds.get(position).getUuid(), position);
            }
        });
        // 编辑
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                editAdd(adds.get(position));
            }
        });

        // The tag is set after binding so the next recycle of this view finds its holder.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        // 收货人
        TextView mTvName;
        // 联系电话
        TextView mTvUser;
        // 地址
        TextView mTvContent;
        // 设为默认
        TextView mTvDefult;
        // 详细地址
        TextView mTvAddress;
        // 默认图片
        ImageView mIvdefult;
        // 编辑
        TextView mTvEdit;
        // 删除
        TextView mTvDel;
        /**
         * Default badge: visible only on the default row, and hidden on all rows when type is
         * "personAdd".
         */
        ImageView mIvDefultic;
        RelativeLayout mLlBg;

    }

    // 修改地址
    private void editAdd(Address.Data datas) {
        // Opens the address form in edit mode with the whole entry as a Serializable extra under
        // "address"; nothing from the form comes back through this adapter.
        Intent intent = new Intent(activity, NewAddressActivity.class);
        intent.putExtra("type", "edit");
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", datas);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 设置默认地址
    private void setDefult(String uuid, String name, String phone,
            String province, String city, String town, String address,
            String street) {
        // msg.what 0 means the request succeeded; anything else is reported as a failure.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    Toast.makeText(context, "设置成功！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, "设置失败！", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        });
        // The request is tied to the account id read from private preferences. The Handler above
        // uses the calling thread's looper, which for a click is the UI thread, so the toast runs
        // there.
        mPreferences = context.getSharedPreferences("xuhuiyun",
                Context.MODE_PRIVATE);
        String meid = mPreferences.getString("account_id", "");
        // Arguments follow the method's positional order, with the literal "0" as the new
        // isDefault value just before street.
        LifeConvenienceReq.updateDefult(context, handler, uuid, meid, name,
                phone, province, city, town, address, "0", street);
    }

    // 删除地址
    private void deleteAdd(final String uuid, final int index) {
        // The row itself is kept: an earlier delete may shift the index before this one answers.
        final Address.Data row = adds.get(index);
        // Nothing is sent until the user confirms; cancel only closes the dialog.
        delDialog = new ConfirmCancelDialog(activity, "提示",
                "您确定要将该常用地址删除？", new ConfirmInterface() {

                    @Override
                    public void confirmSeleted() {
                        delDialog.dismiss();
                        // Only msg.what 0 changes anything; any other reply leaves the list as it
                        // is and shows no message.
                        Handler handler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (msg.what == 0) {
                                    Toast.makeText(context, "删除成功！", Toast.LENGTH_LONG).show();
                                    // Removes the row captured when the delete was clicked.
                                    adds.remove(row);
                                    // Makes the list rebind its rows, whose positions past the
                                    // removed entry have each shifted down by one.
                                    notifyDataSetInvalidated();
                                    // When the last address is gone, the list is hidden and the
                                    // activity's rl_address_title view is shown in its place.
                                    if (adds.size() == 0) {
                                        activity.findViewById(
                                                R.id.lv_address_list)
                                                .setVisibility(View.GONE);
                                        activity.findViewById(
                                                R.id.rl_address_title)
                                                .setVisibility(View.VISIBLE);
                                    }

                                }
                                return true;
                            }
                        });
                        LifeConvenienceReq.deleteAdd(context, handler, uuid);
                    }
                }, new CancelInterface() {
                    @Override
                    public void cancelSeleted() {
                        delDialog.dismiss();
                    }
                });
        delDialog.show();
    }

}
