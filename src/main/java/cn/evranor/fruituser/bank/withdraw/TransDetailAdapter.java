/*
 * List adapter for TransDetailFragment's fund record rows; it reads and extends the fragment's
 * records, hasMore and pageIndex directly. Each row shows a title taken from the record's type and
 * status, a description with the order code or a masked card code, the time and the amount.
 * Drawing the last row while hasMore is true starts loading the next page.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.bean.BankApplyTransDetailBean;
import cn.evranor.fruituser.utils.UiUtils;

class TransDetailAdapter extends BaseAdapter {

    final TransDetailFragment transFragment;

    TransDetailAdapter(TransDetailFragment transFragment) {
        this.transFragment = transFragment;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransDetailFragment.TransDetailViewHolder holder;
        // Rows are recycled: a new row is inflated and its four text views are cached in a
        // TransDetailViewHolder stored as the tag, and a reused row just reads the tag back.
        if (convertView == null) {
            convertView = UiUtils.inflate(transFragment.getActivity(), R.layout.view_item_getcash_trans, parent);
            holder = transFragment.new TransDetailViewHolder();
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.tv_item_getcash_case);
            holder.descText = (TextView) convertView
                    .findViewById(R.id.tv_item_getcash_des);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.tv_item_getcash_time);
            holder.moneyText = (TextView) convertView
                    .findViewById(R.id.tv_item_getcash_money);
            convertView.setTag(holder);
        } else {
            holder = (TransDetailFragment.TransDetailViewHolder) convertView.getTag();
        }
        // ---------------初始化条目信息-----------
        BankApplyTransDetailBean adsBean = transFragment.records.get(position);
        // Type 1 rows show the code as an order number; type 2 rows map status 1 to 6 to a label
        // and mask the code.
        int type = Integer.valueOf(adsBean.getType());// 1-返利 2-提现
        int status = Integer.valueOf(adsBean.getStatus());// 1-申请
        // 2-完成 3-转账中 4-不通过 5-转账失败 6-已审
        if (type == 1) {
            holder.titleText.setText("返利");
            holder.descText.setText("订单号" + "\n" + adsBean.getCode());
        } else if (type == 2) {
            if (status == 1) {
                holder.titleText.setText("提现(申请)");
            } else if (status == 2) {
                holder.titleText.setText("提现(完成)");
            } else if (status == 3) {
                holder.titleText.setText("提现(转账中)");
            } else if (status == 4) {
                holder.titleText.setText("提现(不通过)");
            } else if (status == 5) {
                holder.titleText.setText("提现(转账失败)");
            } else if (status == 6) {
                holder.titleText.setText("提现(已审)");
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(adsBean.getCode());
            int len = buffer.length();
            // Same masking as the bank page: the first five characters are kept and the rest
            // become ****, e.g. 1234567890 becomes 12345****; codes under six characters are shown
            // whole.
            if (len >= 6) {
                buffer.replace(5, len, "****");
            }
            holder.descText.setText("提现卡号" + "\n" + buffer.toString());
        }
        holder.timeText.setText(adsBean.getCreate_datetime());
        holder.moneyText.setText(adsBean.getAmount());
        //处理滚动到底部显示更多数据的逻辑
        if ((transFragment.records.size() - 1) == position && transFragment.hasMore) {
            // 回复到达前不再请求, 回复时 appendRecords 重新设置 hasMore
            transFragment.hasMore = false;
            // With 20 records, drawing position 19 moves pageIndex from 1 to 2 and requests page
            // 2; the footer stays until NextPageCallback removes it.
            transFragment.pageIndex++;
            transFragment.showLoadingFooter();
            // 加载数据
            ShopApi.getAccountDetail(String.valueOf(transFragment.pageIndex), transFragment.new NextPageCallback(transFragment.context));
        }
        return convertView;
    }

    // ---------list有关方法---------------
    @Override
    public long getItemId(int position) {
        // Uses the position as the id.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return transFragment.records.get(position);
    }

    @Override
    public int getCount() {
        // Reads records directly; refreshList creates this adapter only after records has been
        // set.
        return transFragment.records.size();
    }

}
