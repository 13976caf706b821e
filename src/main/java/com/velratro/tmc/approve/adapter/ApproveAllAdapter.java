/*
 * Shows a list of approval rows built from ApproveAllBean.ListBean items. Each row is an inflated
 * item_approve_all_layout whose views are reused through a ViewHolder. For each row, getView reads
 * the bean's type string, picks a Chinese type label, builds two detail lines and a names line
 * from the fields of that type, and shows or hides the over-limit marker. It then maps a numeric
 * approval status to a status text and color. The row's type is kept in the category field and
 * read again by the status step, so both steps must run for the same row in that order.
 */
package com.velratro.tmc.approve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.bean.ApproveAllBean;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.List;

public class ApproveAllAdapter extends BaseAdapter {
    private Context context;
    private List<ApproveAllBean.ListBean> list;
    private LayoutInflater inflater;
    private String type;
    /**
     * Holds the type of the row being bound. getView sets it at the start of each call and the
     * status step further down reads it, so it only means something during a single getView call.
     */
    private String category;
    private OnApproveListener listener;

    public void setOnApproveListener(OnApproveListener listener) {
        this.listener = listener;
    }

    public interface OnApproveListener {
        void onPassApprove(int type);

        void onFailApprove(int type);
    }


    public ApproveAllAdapter(Context context, List<ApproveAllBean.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the backing list and type, then calls notifyDataSetChanged so the attached list
     * view asks getCount and getView again. A null list gives zero rows.
     */
    public void setRefreshDatas(List<ApproveAllBean.ListBean> list, String type) {
        this.list = list;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position doubles as its id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ViewHolder holder;
        // convertView is a row the list view hands back for reuse. Only a fresh row is inflated
        // and has its TextViews looked up; a reused row gets the holder stored in its tag.
        if (convertView == null) {
            v = inflater.inflate(R.layout.item_approve_all_layout, null);
            holder = new ViewHolder();
            holder.tvApproveStatus = (TextView) v.findViewById(R.id.tv_approve_state);
            holder.chaoTv = (TextView) v.findViewById(R.id.chaoTv);
            holder.tvType = (TextView) v.findViewById(R.id.tv_type_name);
            holder.tvNames = (TextView) v.findViewById(R.id.tv_persion_name);
            holder.tvOne = (TextView) v.findViewById(R.id.tv_one);
            holder.tvTwo = (TextView) v.findViewById(R.id.tv_two);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        final ApproveAllBean.ListBean bean = list.get(position);
        category = bean.getType();
        String typename = "";
        String one = "";
        String two = "";
        String names = "";
        // Labels and detail lines are set only for a non-null, non-empty type. A type that matches
        // none of the branches below still writes empty strings to all four TextViews, because the
        // locals start as "".
        if (category != null && !TextUtils.isEmpty(category)) {
            holder.chaoTv.setVisibility(View.GONE); // a used row may show 超标; application and expense rows keep it hidden
            // The three air type codes share one label and field set. The over-limit marker shows
            // only when getIsExceed() is exactly 1.
            if (category.equals("air") || category.equals("airgq") || category.equals("airtp")) {
                typename = "飞机票";
                one = bean.getDepartCityName() + bean.getOrgname() + " — " + bean.getArriveCityName() + bean.getArriname();
                two = "起飞时间：" + bean.getDeptdate() + " " + bean.getDepttime();
                names = bean.getChencheRen();
                holder.chaoTv.setVisibility(bean.getIsExceed() == 1 ? View.VISIBLE : View.GONE);

            } else if (category.equals("train") || category.equals("traintp") || category.equals("traingq")) {
                // Unlike the air branch, each train code gets its own label, so train, traintp and
                // traingq show three different strings.
                switch (category) {
                    case "train":
                        typename = "火车票";
                        break;
                    case "traintp":
                        typename = "火车票退票";
                        break;
                    case "traingq":
                        typename = "火车票改签";
                        break;
                }
                int f =
                        (bean.getIsExceed() == 1 ? View.VISIBLE : View.GONE);
                holder.chaoTv.setVisibility(f);
                names = bean.getChencheRen();
                one = bean.getFromStation() + " - " + bean.getArriveStation();
                two = "出发时间：" + bean.getTravelTime() + " " + bean.getFromTime();
            } else if (category.equals("newHotel")) {
                typename = "酒店";
                names = bean.getChencheRen();
                one = bean.getHotelName();
                // The stay line joins the arrival and departure values, each formatted by
                // TimeUtils, with a day count computed from the same two values.
                two = "入住时间：" + TimeUtils.getMMDDByTimeStamp2(bean.getArrivalDate()) + " 至 "
                        + TimeUtils.getMMDDByTimeStamp2(bean.getDepartureDate()) + "  " + TimeUtils.setDayNum(bean.getArrivalDate(), bean.getDepartureDate());
                // Hotel and taxi rows show the marker when NiceUtil finds getOverItem() non-empty,
                // instead of reading getIsExceed().
                holder.chaoTv.setVisibility(NiceUtil.isEmpty(bean.getOverItem()) ? View.GONE : View.VISIBLE);
            } else if (category.equals("appform")) {
                typename = "出差申请";
                names = bean.getEmpname();
                one = "出差日期：" + bean.getStarttime() + " 至 " + bean.getEndtime();
                two = "出差原因：" + bean.getTravelreason();
            } else if ("taxi".equals(category)) {
                typename = "用车";
                names = bean.getGeoName() + "-" + bean.getChannelName() + "-" + bean.getServiceTypeName() + "-" + bean.getCarTypeName();
                one = bean.getDepart() + "-" + bean.getArrive();
                two = bean.getTripDate();
                holder.chaoTv.setVisibility(NiceUtil.isEmpty(bean.getOverItem()) ? View.GONE : View.VISIBLE);
            } else if ("expense".equals(category)) {
                //报销申请
                typename = "报销申请";
                names = bean.getChencheRen();
                one = "实际金额：¥" + bean.getTotalPrice() + ",单数：" + bean.getOrderCount();
                // getCreatetimesort() must hold a decimal long. Long.parseLong throws
                // NumberFormatException on null or non-numeric text, which ends getView for that
                // row. The parsed value is formatted with the yyyy-MM-dd pattern.
                two = "申请时间：" + com.velratro.tmc.utils.blankj.TimeUtils.longToString(Long.parseLong(bean.getCreatetimesort()), "yyyy-MM-dd");
            }
            holder.tvType.setText(typename);
            holder.tvOne.setText(one);
            holder.tvTwo.setText(two);
            holder.tvNames.setText(names);
        }


        //审批状态
        if ("taxi".equals(category)) {
            // Taxi and hotel rows first copy their opstatus string into approvestatus on the bean
            // itself, so the parsed value stays in the list item. Integer.parseInt throws
            // NumberFormatException if opstatus is null or not an integer.
            bean.setApprovestatus(Integer.parseInt(bean.getOpstatus()));
            if (bean.getApprovestatus() == 1) {
                holder.tvApproveStatus.setText("审批通过");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 2) {
                holder.tvApproveStatus.setText("审批否决");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.approveVeto));
            } else if (bean.getApprovestatus() == 4) {
                holder.tvApproveStatus.setText("审批中");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 3) {
                holder.tvApproveStatus.setText("无需审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 0) {
                holder.tvApproveStatus.setText("待审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            }
        }
        // This check is separate from the taxi check above. A taxi row therefore also reaches the
        // else branch below, which writes its status a second time from the same approvestatus.
        if ("newHotel".equals(category)) {
            bean.setApprovestatus(Integer.parseInt(bean.getOpstatus()));
            if (bean.getApprovestatus() == 1) {
                holder.tvApproveStatus.setText("审批通过");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 2) {
                holder.tvApproveStatus.setText("审批否决");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.approveVeto));
            } else if (bean.getApprovestatus() == 4) {
                holder.tvApproveStatus.setText("审批中");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 3) {
                holder.tvApproveStatus.setText("无需审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 0) {
                holder.tvApproveStatus.setText("待审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            }
        } else {
            // Every row that is not a hotel row also maps status 5 to the awaiting-submission
            // text. In a hotel row, 5 leaves the previous text in place.
            if (bean.getApprovestatus() == 1) {
                holder.tvApproveStatus.setText("审批通过");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 2) {
                holder.tvApproveStatus.setText("审批否决");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.approveVeto));
            } else if (bean.getApprovestatus() == 4) {
                holder.tvApproveStatus.setText("审批中");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 3) {
                holder.tvApproveStatus.setText("无需审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 0) {
                holder.tvApproveStatus.setText("待审批");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            } else if (bean.getApprovestatus() == 5) {
                holder.tvApproveStatus.setText("待送审");
                holder.tvApproveStatus.setTextColor(Utils.getColor(R.color.colorPrimary));
            }
        }
        return v;
    }


    /**
     * Caches the six TextViews of one row so that a reused row skips findViewById.
     */
    class ViewHolder {
        TextView tvApproveStatus, chaoTv, tvType, tvNames, tvOne, tvTwo;

    }
}
