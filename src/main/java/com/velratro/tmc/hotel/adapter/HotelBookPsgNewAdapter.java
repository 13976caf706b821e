/*
 * An expandable-list adapter that shows hotel rooms as groups and each room's guests as child
 * rows, drawn from a caller-owned list of guest lists. Group rows show a 1-based room label and
 * add-guest buttons. Child rows show certificate, name and phone, the cost and project center
 * fields, and SMS and email checkboxes. Typed input and checkbox changes are written directly into
 * the UserBean objects in that shared list, while picks, deletes and jumps go to the host through
 * OnPsgClickListener. The host should call setRoomNum, because the delete handler only drops an
 * emptied room while roomNum is above 1.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the caller's list by reference, so guest and room removals made in a child row's delete
 * handler change the host's data too.
 */
public class HotelBookPsgNewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    private OnPsgClickListener listener;
    /**
     * Room count from the host. The delete handler removes an emptied group only while this is
     * above 1, then decrements it and reports the new value through onDelClick. It stays 0 until
     * setRoomNum is called.
     */
    private int roomNum;
    /**
     * Outer index is the group (room) position and inner index is the child (guest) position; a
     * null inner list counts as zero children.
     */
    private List<List<UserBean>> groupLists;
    /**
     * Reassigned on each child bind and set as the tag of that row's cost, project and SHOWNAME
     * inputs. The input watchers read it to check whether the row still shows the guest they were
     * created for.
     */
    private Map<String, Integer> map;
    /**
     * When true, the group row hides the tvAddLSpsg button even if booking is allowed.
     */
    private boolean fromTripApprove;

    public HotelBookPsgNewAdapter(Context context, List<List<UserBean>> groupLists,boolean fromTripApprove) {
        this.context = context;
        this.groupLists = groupLists;
        this.fromTripApprove = fromTripApprove;
        inflater = LayoutInflater.from(context);

        // A map of the bound positions is set as the tag of a row's input fields.
        map = new HashMap<>();
    }

    /**
     * May stay null; every click handler in this adapter checks for null before calling it.
     */
    public void setListener(OnPsgClickListener listener) {
        this.listener = listener;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public int getGroupCount() {
        // A null outer list gives an empty view instead of failing on size().
        return groupLists != null ? groupLists.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupLists.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null room list counts as a room with no guests.
        return groupLists.get(groupPosition) != null ? groupLists.get(groupPosition).size() : 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // An empty room yields null instead of indexing into the empty list.
        return groupLists.get(groupPosition).size() > 0 ? groupLists.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and these shift when a guest or a room is deleted, so they
        // cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: views are looked up once per inflated row and then reused from the
        // tag when the list recycles the row.
        GroupViewHolder itemHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_book_psg_share_group, parent, false);
            itemHolder = new GroupViewHolder();
            itemHolder.tvRoomNo = (TextView) convertView.findViewById(R.id.item_hotel_book_room_no);
            itemHolder.tvAddLSpsg = (TextView) convertView.findViewById(R.id.item_hotel_book_addLSpsg);
            itemHolder.tvAddPsg = (TextView) convertView.findViewById(R.id.item_hotel_book_addpsg);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (GroupViewHolder) convertView.getTag();
        }
        // Positions are 0-based but the label is 1-based, so group 0 shows "房间 1".
        itemHolder.tvRoomNo.setText("房间 " + (groupPosition + 1));
        // Listeners are set again on every bind, so a recycled group view reports its current
        // groupPosition and not the room it showed before.
        itemHolder.tvAddLSpsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddLsPsgClick(groupPosition);
                }
            }
        });

        itemHolder.tvAddPsg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddPsgClick(groupPosition);
                }
            }
        });

        // Both add buttons depend on AppUtils.isAllowBook for this context.
        if (AppUtils.isAllowBook(context)) {
            itemHolder.tvAddLSpsg.setVisibility(View.VISIBLE);
            itemHolder.tvAddPsg.setVisibility(View.VISIBLE);
        }else {
            itemHolder.tvAddLSpsg.setVisibility(View.GONE);
            itemHolder.tvAddPsg.setVisibility(View.GONE);
        }

      // Runs after the allow-book check, so it hides only tvAddLSpsg; tvAddPsg keeps whatever
      // visibility the allow-book check gave it.
      if (fromTripApprove){
          itemHolder.tvAddLSpsg.setVisibility(View.GONE);
      }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_book_psg, parent, false);
            childHolder = new ChildViewHolder();


            childHolder.cardTypeNameTv = (TextView) convertView.findViewById(R.id.item_hotel_book_psg_card_type_name);
            childHolder.cardValueTv = (TextView) convertView.findViewById(R.id.hotel_psg_card_value_tv);
            childHolder.name = (TextView) convertView.findViewById(R.id.item_hotel_book_psg_name);
            childHolder.del = (ImageView) convertView.findViewById(R.id.item_hotel_book_psg_del);

            childHolder.tvPhone = (TextView) convertView.findViewById(R.id.hotel_psg_phone);
            childHolder.updateInfoIv = (ImageView) convertView.findViewById(R.id.item_psg_jump_arrow_iv);

            childHolder.llCost = (LinearLayout) convertView.findViewById(R.id.ll_cost_center);
            childHolder.tvCost = (TextView) convertView.findViewById(R.id.item_psg_cost_center);
            childHolder.llProject = (LinearLayout) convertView.findViewById(R.id.ll_project_center);
            childHolder.tvProject = (TextView) convertView.findViewById(R.id.item_psg_project_center_tv);
            childHolder.etShowName = convertView.findViewById(R.id.item_psg_project_center_et);
            childHolder.tvProjectDesc = convertView.findViewById(R.id.tv_project_desc);
            childHolder.ivProject = convertView.findViewById(R.id.iv_project_arrow);
            childHolder.llShowCode = convertView.findViewById(R.id.ll_showcode);
            childHolder.etShowCode = convertView.findViewById(R.id.item_psg_showcode);

            childHolder.cbSendMsg = (CheckBox) convertView.findViewById(R.id.cb_phone_message);
            childHolder.cbSendEmail = (CheckBox) convertView.findViewById(R.id.cb_email);

            childHolder.ivBKProjectDel = convertView.findViewById(R.id.item_view_del);
            childHolder.ivBKShowCodeDel = convertView.findViewById(R.id.item_showcode_del);

            childHolder.llCostInput = convertView.findViewById(R.id.item_psg_cost_input_ll);
            childHolder.etCostInput = convertView.findViewById(R.id.item_psg_cost_center_input);
            childHolder.ivCostInputDel = convertView.findViewById(R.id.item_psg_cost_input_del);
            childHolder.chooseCostIcon = convertView.findViewById(R.id.item_psg_cost_choose_icon);

            childHolder.llProjectInput = convertView.findViewById(R.id.item_psg_project_input_ll);
            childHolder.etProjectInput = convertView.findViewById(R.id.item_psg_project_center_input);
            childHolder.ivProjectInputDel = convertView.findViewById(R.id.item_psg_project_input_del);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // The watchers of the row's last bind go before any setText below, so they cannot write this
        // row's text into the guest bound before.
        childHolder.etCostInput.removeTextChangedListener(childHolder.costInputWatcher);
        childHolder.etProjectInput.removeTextChangedListener(childHolder.projectInputWatcher);

        // A new map is made for each bind instead of clearing the old one, because other rows
        // still hold the previous map as their tag and must keep their own positions.
        map = new HashMap<>();
        map.put("groupPos", groupPosition);
        map.put("childPos", childPosition);
        childHolder.etCostInput.setTag(map);
        childHolder.etProjectInput.setTag(map);
        childHolder.etShowName.setTag(map);


        // A null or empty room binds nothing here, and the row view is returned as it was inflated
        // or last bound.
        final List<UserBean> childList = groupLists.get(groupPosition);
        if (childList != null && childList.size() > 0) {
            final UserBean childBean = childList.get(childPosition);

            childHolder.cardTypeNameTv.setText(childBean.getCerttypeName());
            childHolder.cardValueTv.setText(childBean.getCertno());

            childHolder.name.setText(null == childBean ? "" : childBean.getName());

            final UserBean bean = SpUtil.getObject(Utils.getContext(), UserBean.class);

            // The delete icon is hidden only when a stored UserBean exists and its ifallowbook is
            // 0. With no stored bean, the icon stays visible.
            if (bean == null || bean.getIfallowbook() != 0)
                childHolder.del.setVisibility(View.VISIBLE);
            else
                childHolder.del.setVisibility(View.INVISIBLE);

            // For this company, the project row becomes an editable SHOWNAME field holding
            // itemNumber, and an extra show-code row appears.
            if (AppUtils.isBiKeCom(context)){
                //显示编码
                childHolder.llShowCode.setVisibility(View.VISIBLE);
                //项目中心变showname
                childHolder.tvProjectDesc.setText("SHOWNAME");
                childHolder.ivProject.setVisibility(View.GONE);
                childHolder.tvProject.setVisibility(View.GONE);
                childHolder.etShowName.setVisibility(View.VISIBLE);
                childHolder.etShowName.setText(null == childBean ? "" : childBean.getItemNumber());
                childHolder.etShowCode.setText(null == childBean ? "" : childBean.getShowCode());
                // In this branch the cost center is always shown as read-only text; the input-flag
                // checks below are skipped.
                childHolder.tvCost.setText(null == childBean ? "" : childBean.getCostName());

            } else {
                //隐藏编码
                childHolder.llShowCode.setVisibility(View.GONE);
                //正常
                childHolder.tvProjectDesc.setText("项目中心");
                childHolder.ivProject.setVisibility(View.VISIBLE);
                childHolder.tvProject.setVisibility(View.VISIBLE);
                childHolder.etShowName.setVisibility(View.GONE);
                childHolder.tvProject.setText(null == childBean ? "" : childBean.getItemNumber());
            }

            //设置是否可以输入
            String costInputFlag = MUtils.setCostInfoInput(context);
            String projectInputFlag = MUtils.setProjectInfoInput(context);
            // Outside the BiKe branch, a flag of "1" swaps the read-only text for an editable
            // field and hides the text view. This overrides the tvProject visibility set just
            // above.
            if (!AppUtils.isBiKeCom(context)){
                if ("1".equals(costInputFlag)) {
                    childHolder.llCostInput.setVisibility(View.VISIBLE);
                    childHolder.tvCost.setVisibility(View.GONE);
                    // The cost watcher was removed at the top of the bind, so this setText does
                    // not write back into the bean.
                    childHolder.etCostInput.setText(null == childBean ? "" : childBean.getCostName());
                } else {
                    childHolder.llCostInput.setVisibility(View.GONE);
                    childHolder.tvCost.setVisibility(View.VISIBLE);
                    childHolder.tvCost.setText(null == childBean ? "" : childBean.getCostName());
                }

                if ("1".equals(projectInputFlag)) {
                    childHolder.llProjectInput.setVisibility(View.VISIBLE);
                    childHolder.tvProject.setVisibility(View.GONE);
                    childHolder.etProjectInput.setText(null == childBean ? "" : childBean.getItemNumber());
                } else {
                    childHolder.llProjectInput.setVisibility(View.GONE);
                    childHolder.tvProject.setVisibility(View.VISIBLE);
                    childHolder.tvProject.setText(null == childBean ? "" : childBean.getItemNumber());
                }
            }

            //是否显示成本中心/项目中心
            String costCenterFlag = MUtils.setCostCenterFlag(context);
            String projectCenterFlag = MUtils.setProjectCenterFlag(context);
            // Flag "2" hides the cost row. "1", "3" and "4" set different hints, and any other
            // value leaves the row visible with whatever hint the view already had.
            if ("2".equals(costCenterFlag)) {
                childHolder.llCost.setVisibility(View.GONE);
            } else {
                childHolder.llCost.setVisibility(View.VISIBLE);
                if ("1".equals(costCenterFlag))
                    childHolder.tvCost.setHint("请选择成本中心（必填）");
                else if ("3".equals(costCenterFlag))
                    childHolder.tvCost.setHint("请选择成本中心");
                else if ("4".equals(costCenterFlag))
                    childHolder.tvCost.setHint("暂无默认配置");
            }

            // Same scheme as the cost row, but there is no "4" case, so that value keeps the
            // project row visible with its previous hint.
            if ("2".equals(projectCenterFlag)) {
                childHolder.llProject.setVisibility(View.GONE);
            } else {
                childHolder.llProject.setVisibility(View.VISIBLE);
                if ("1".equals(projectCenterFlag))
                    childHolder.tvProject.setHint("请选择项目中心（必填）");
                else if ("3".equals(projectCenterFlag))
                    childHolder.tvProject.setHint("请选择项目中心");
            }

            if (null == childBean) {
                childHolder.tvPhone.setText("");
            } else if (!TextUtils.isEmpty(childBean.getMobile())) {
                childHolder.tvPhone.setText(childBean.getMobile());
            } else {
                childHolder.tvPhone.setText("");
            }

            // The new listeners are set before the setChecked calls below. A programmatic check on
            // a recycled row therefore updates this guest's bean, not the bean captured by the
            // row's previous bind.
            childHolder.cbSendMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (childBean == null) return;

                    if (isChecked) {
                        childBean.setSend(true);
                        childBean.setCheckBoxPhoneSelected(true);
                    } else {
                        childBean.setSend(false);
                        childBean.setCheckBoxPhoneSelected(false);
                    }
                }
            });

            childHolder.cbSendEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (childBean == null) return;

                    if (isChecked) {
                        childBean.setSendEmail(true);
                        childBean.setCheckBoxEmailSelected(true);
                    } else {
                        childBean.setSendEmail(false);
                        childBean.setCheckBoxEmailSelected(false);
                    }
                }
            });

            // Each checkbox has three states. A present contact with its selected flag set gives
            // checked and enabled; a present contact without the flag gives unchecked and enabled;
            // a missing contact gives unchecked, disabled and greyed. For example, a guest with a
            // mobile number but no email gets an active SMS box and a grey email box.
            if (null != childBean) {
                // 控制是否发送短信
                if (!TextUtils.isEmpty(childBean.getMobile()) && childBean.isCheckBoxPhoneSelected()) {
                    // 可发 选中
                    childHolder.cbSendMsg.setChecked(true);
                    childHolder.cbSendMsg.setEnabled(true);
                    childHolder.cbSendMsg.setClickable(true);
                    childHolder.cbSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_333));

                } else if (!TextUtils.isEmpty(childBean.getMobile()) && !childBean.isCheckBoxPhoneSelected()) {
                    // 可发 不选
                    childHolder.cbSendMsg.setChecked(false);
                    childHolder.cbSendMsg.setEnabled(true);
                    childHolder.cbSendMsg.setClickable(true);
                    childHolder.cbSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_333));

                } else {
                    // 不可发 变灰
                    childHolder.cbSendMsg.setChecked(false);
                    childHolder.cbSendMsg.setEnabled(false);
                    childHolder.cbSendMsg.setClickable(false);
                    childHolder.cbSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
                }

                // 控制是否发送邮件
                if (!TextUtils.isEmpty(childBean.getEmail()) && childBean.isCheckBoxEmailSelected()) {
                    // 可发 选中
                    childHolder.cbSendEmail.setChecked(true);
                    childHolder.cbSendEmail.setEnabled(true);
                    childHolder.cbSendEmail.setClickable(true);
                    childHolder.cbSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_333));

                } else if (!TextUtils.isEmpty(childBean.getEmail()) && !childBean.isCheckBoxEmailSelected()) {
                    // 可发 不选
                    childHolder.cbSendEmail.setChecked(false);
                    childHolder.cbSendEmail.setEnabled(true);
                    childHolder.cbSendEmail.setClickable(true);
                    childHolder.cbSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_333));

                } else {
                    // 不可发 变灰
                    childHolder.cbSendEmail.setChecked(false);
                    childHolder.cbSendEmail.setEnabled(false);
                    childHolder.cbSendEmail.setClickable(false);
                    childHolder.cbSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
                }

                // Copies the final checkbox states back to the bean. A guest with no mobile
                // therefore ends with send and checkBoxPhoneSelected false, even if they were true
                // before.
                sendMessage(childHolder.cbSendMsg, childHolder.cbSendEmail, childBean);

            } else {
                // With no bean there is nothing to send to, so both boxes are unchecked and
                // greyed.
                childHolder.cbSendMsg.setChecked(false);
                childHolder.cbSendEmail.setChecked(false);

                childHolder.cbSendMsg.setEnabled(false);
                childHolder.cbSendMsg.setClickable(false);
                childHolder.cbSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
                childHolder.cbSendEmail.setEnabled(false);
                childHolder.cbSendEmail.setClickable(false);
                childHolder.cbSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
            }


            // Deletes the guest from the room list captured at bind time. If the room is left
            // empty and more than one room exists, the room itself is removed. For example, with 2
            // rooms and one guest in room 2, deleting that guest removes group 1 and reports
            // roomNum 1. With roomNum 1, the empty last room is kept.
            childHolder.del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the element at childPosition is removed. After that removal i has
                    // already passed childPosition, so the loop cannot match it again.
                    for(int i = 0; i < childList.size(); i++){
                        if(i == childPosition){
                            childList.remove(i);
                        }
                    }

                    // childList is this room's list, so a room that still has guests is never
                    // removed here.
                    if((childList == null || childList.size() == 0) && roomNum > 1) {
                        groupLists.remove(groupPosition);
                        roomNum--;
                    }
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDelClick(roomNum);
                    }
                }
            });

            // Flag "4" means there is no default configuration, so the chooser icon loses its
            // click handler; a recycled row drops any handler from its previous bind.
            if ("4".equals(costCenterFlag)) {
                childHolder.chooseCostIcon.setOnClickListener(null);
            } else {
                childHolder.chooseCostIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCostCenterClick(groupPosition, childPosition);
                        }
                    }
                });
            }


            // childHolder is assigned in two branches and so is not effectively final; this copy
            // lets the anonymous classes and lambdas below use it.
            ChildViewHolder holder = childHolder;
            //SHOWNAME 输入框监听
            TextWatcher showNameTextWatcherListener = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (childBean != null) {
                        if (!TextUtils.isEmpty(s.toString())) {
                            childBean.setItemNumber(s.toString());
                            holder.ivBKProjectDel.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivBKProjectDel.setVisibility(View.GONE);
                        }
                    }
                }
            };
            //showcode
            TextWatcher showCodeTextWatcherListener = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Same pattern as the SHOWNAME watcher, but for showCode and its clear icon.
                    if (childBean != null) {
                        if (!TextUtils.isEmpty(s.toString())) {
                            childBean.setShowCode(s.toString());
                            holder.ivBKShowCodeDel.setVisibility(View.VISIBLE);
                        } else {
                            holder.ivBKShowCodeDel.setVisibility(View.GONE);
                        }
                    }
                }
            };

            if (AppUtils.isBiKeCom(context)) {
                // The SHOWNAME and show-code watchers are attached only while their field has
                // focus, so the setText calls made during binding do not fire them.
                childHolder.etShowName.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        holder.etShowName.addTextChangedListener(showNameTextWatcherListener);
                    } else {
                        holder.etShowName.removeTextChangedListener(showNameTextWatcherListener);
                    }
                });
                childHolder.etShowCode.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        holder.etShowCode.addTextChangedListener(showCodeTextWatcherListener);
                    } else {
                        holder.etShowCode.removeTextChangedListener(showCodeTextWatcherListener);
                    }
                });
            } else {
                // Outside the BiKe branch, the project arrow opens the project-center chooser
                // through the listener.
                childHolder.ivProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onProjectCenterClick(groupPosition, childPosition);
                        }
                    }
                });
            }


            // Jump to edit this guest's details, identified by room and guest position.
            childHolder.updateInfoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTotalItemClick(groupPosition, childPosition);
                    }
                }
            });

            //删除SHOWNAME
            childHolder.ivBKProjectDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears itemNumber directly as well, because the SHOWNAME watcher is attached
                    // only while the field has focus and may not see this setText.
                    holder.etShowName.setText("");
                    if (childBean != null) {
                        childBean.setItemNumber("");
                    }
                }
            });

            //删除showcode
            childHolder.ivBKShowCodeDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears showCode directly, for the same focus-bound reason as the SHOWNAME
                    // clear.
                    holder.etShowCode.setText("");
                    if (childBean != null) {
                        childBean.setShowCode("");
                    }
                }
            });

            //项目中心删除
            childHolder.ivProjectInputDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This setText fires projectInputWatcher, which clears itemNumber and
                    // itemNumberId on the bean before the listener is told.
                    holder.etProjectInput.setText("");
                    if (listener != null) {
                        listener.onProjectInputDel(groupPosition, childPosition);
                    }
                }
            });

            //项目中心输入
            MyEditTextWatcher projectInputWatcher = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Compares the positions this watcher was created for with the positions now
                    // tagged on the field. If the row view has been rebound, for example from
                    // (0,1) to (1,0), an old watcher still attached does nothing.
                    HashMap<String, Integer> tag = (HashMap<String, Integer>) holder.etProjectInput.getTag();
                    int groupPos = tag.get("groupPos");
                    int childPos = tag.get("childPos");
                    if (groupPos == groupPosition && childPos == childPosition) {
                        if (childBean != null) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                childBean.setItemNumber(s.toString());
                                holder.ivProjectInputDel.setVisibility(View.VISIBLE);
                            } else {
                                // Clearing the field also clears the id, so a project first picked
                                // from the list and then erased does not leave a stale id behind.
                                childBean.setItemNumber("");
                                childBean.setItemNumberId("");
                                holder.ivProjectInputDel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
            // Kept in the holder so the next bind of this row view can remove it before setting
            // new text.
            childHolder.projectInputWatcher = projectInputWatcher;
            // Added after the bind's own setText on this field, so filling in the stored value
            // does not write it back.
            childHolder.etProjectInput.addTextChangedListener(projectInputWatcher);

            //成本中心删除
            childHolder.ivCostInputDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires costInputWatcher, which clears costName and costId on the bean; the
                    // listener is then told which guest was cleared.
                    holder.etCostInput.setText("");
                    if (listener != null) {
                        listener.onCostInputDel(groupPosition, childPosition);
                    }
                }
            });

            //成本中心输入
            MyEditTextWatcher costInputWatcher = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    HashMap<String, Integer> tag = (HashMap<String, Integer>) holder.etCostInput.getTag();
                    int groupPos = tag.get("groupPos");
                    int childPos = tag.get("childPos");

                    // The same position check as the project watcher, so a recycled row never
                    // writes into another guest's bean.
                    if (groupPos == groupPosition && childPos == childPosition) {
                        if (childBean != null) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                childBean.setCostName(s.toString());
                                holder.ivCostInputDel.setVisibility(View.VISIBLE);
                            } else {
                                // Empty input clears both costName and costId, so a chosen cost
                                // center does not keep its id after the text is erased.
                                childBean.setCostName("");
                                childBean.setCostId("");
                                holder.ivCostInputDel.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
            childHolder.costInputWatcher = costInputWatcher;
            // Added last, after any setText on etCostInput during this bind, for the same reason
            // as the project watcher.
            childHolder.etCostInput.addTextChangedListener(costInputWatcher);
        }
        return convertView;
    }

    /**
     * Writes each checkbox's checked state to both the send flag and the selected flag of the
     * bean, so the two flags always match after a bind.
     */
    private void sendMessage(CheckBox cbPhone, CheckBox cbEmail, UserBean bean) {
        if (cbPhone.isChecked()) {
            bean.setSend(true);
            bean.setCheckBoxPhoneSelected(true);
        } else {
            bean.setSend(false);
            bean.setCheckBoxPhoneSelected(false);
        }

        if (cbEmail.isChecked()) {
            bean.setSendEmail(true);
            bean.setCheckBoxEmailSelected(true);
        } else {
            bean.setSendEmail(false);
            bean.setCheckBoxEmailSelected(false);
        }
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; all interaction goes through the row's own
        // buttons, fields and checkboxes.
        return false;
    }

    /**
     * Callbacks to the host screen; the positions passed are the group and child positions from
     * the bind that set up the handler.
     */
    public interface OnPsgClickListener {
        /**
         * 删除
         */
        public void onDelClick(int roomNum);

        /**
         * Sent from the group row's tvAddLSpsg button; it cannot be triggered when fromTripApprove
         * is set or booking is not allowed, because the button is hidden.
         */
        public void onAddLsPsgClick(int groupPosition);

        /**
         * 添加乘机人
         */
        public void onAddPsgClick(int groupPosition);

        /**
         * 选择成本中心
         */
        public void onCostCenterClick(int groupPosition, int childPosition);

        /**
         * 选择项目中心
         */
        public void onProjectCenterClick(int groupPosition, int childPosition);

        /**
         * 点击跳转修改信息
         */
        public void onTotalItemClick(int groupPosition, int childPosition);

        /**
         * 项目中心输入框删除
         * @param groupPosition
         * @param childPosition
         */
        public void onProjectInputDel(int groupPosition,int childPosition);

        /**
         * 成本中心输入框删除
         * @param groupPosition
         * @param childPosition
         */
        public void onCostInputDel(int groupPosition,int childPosition);
    }

    /**
     * Views of a room header row, cached in the row's tag.
     */
    class GroupViewHolder {
        TextView tvRoomNo;
        TextView tvAddLSpsg;
        TextView tvAddPsg;
    }

    /**
     * Views of a guest row, cached in the row's tag together with the two input watchers from its
     * last bind.
     */
    class ChildViewHolder {
        TextView cardTypeNameTv; // 证件类型
        TextView cardValueTv; // 证件信息
        TextView name; // 乘机人
        ImageView del; // 删除乘机人
        TextView tvPhone;
        ImageView updateInfoIv;
        LinearLayout llCost;
        TextView tvCost;
        LinearLayout llProject;
        TextView tvProject;
        EditText etShowName;
        TextView tvProjectDesc;
        ImageView ivProject;
        LinearLayout llShowCode;
        EditText etShowCode;
        CheckBox cbSendMsg;
        CheckBox cbSendEmail;
        ImageView ivBKProjectDel;
        ImageView ivBKShowCodeDel;
        LinearLayout llCostInput;
        EditText etCostInput;
        ImageView ivCostInputDel;
        ImageView chooseCostIcon;
        LinearLayout llProjectInput;
        EditText etProjectInput;
        ImageView ivProjectInputDel;
        /**
         * The watchers from the last bind, removed at the start of the next bind of the same row
         * view.
         */
        TextWatcher projectInputWatcher;
        TextWatcher costInputWatcher;
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so the watchers above only implement
     * afterTextChanged.
     */
    private abstract class MyEditTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
