/*
 * Renders one birthday per list row. onBindViewHolder sets row margins, shows the name, the date
 * with the age reached at the next birthday, and the number of days until that birthday, then
 * attaches a BirthdayClickListener with this adapter, the item and its holder. Age and day count
 * both treat a birthday earlier this year as falling next year.
 */
package com.game.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.game.bean.net.Birthday;
import com.singsh.jnrjl.R;

import app.ads.util.AdUtils;
import app.advert.BirthdayClickListener;

import list.item.binder.ItemBinder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayAdapter extends ItemBinder {

    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object result) {
        ViewHolder h = (ViewHolder) holder;
        Birthday birthdayItem = (Birthday) result;
        // Converts 12 dp to pixels with rounding; at density 3 this gives 36.5, truncated to 36.
        int margin = (int) (h.llContainer.getContext().getResources().getDisplayMetrics().density * 12+ 0.5f);
        // Only the last row gets a bottom margin, so rows are spaced by their top margins alone.
        if (h.getLayoutPosition() == adapter.getItemCount()-1){
            AdUtils.setMargins(h.llContainer,margin,margin,margin,margin);
        }else{
            AdUtils.setMargins(h.llContainer,margin,margin,margin,0);
        }

        h.tv_title.setText(birthdayItem.getName());

        String dateString=AdUtils.formatDate(birthdayItem.getBirthday());
        long today=System.currentTimeMillis();

        int currYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(today)));
        int birthYear = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(birthdayItem.getBirthday())));
        // Plain year difference; the checks below raise it by one once this year's birthday has
        // passed.
        int age = currYear - birthYear;

        // Example: born 15 March 1990, today 20 March 2024: same month, 15 < 20, so age becomes
        // 35, the next birthday's age. On the birthday itself it stays 34.
        if (AdUtils.getMonth(birthdayItem.getBirthday()) == AdUtils.getMonth(today)) {
            //月份相等
            if (Integer.parseInt(new SimpleDateFormat("dd").format(new Date(birthdayItem.getBirthday()))) < Integer.parseInt(new SimpleDateFormat("dd").format(new Date(today)))) {
                age += 1;
            }
        } else {
            if (AdUtils.getMonth(birthdayItem.getBirthday()) < AdUtils.getMonth(today)) {
                //month<today：age+1
                age += 1;
            }
        }
        dateString+=","+age+"岁生日";
        h.tv_time.setText(dateString);
        int day = 0;
        long birthday = birthdayItem.getBirthday();
        String month = AdUtils.formatDateByPattern(birthday,"MM");
        String date = AdUtils.formatDateByPattern(birthday,"dd");
        // Today truncated to midnight, so the difference below is whole days.
        Calendar calCurrent = Calendar.getInstance();
        calCurrent.set(Calendar.HOUR_OF_DAY, 0);
        calCurrent.set(Calendar.MINUTE, 0);
        calCurrent.set(Calendar.SECOND, 0);
        calCurrent.set(Calendar.MILLISECOND, 0);
        int currYears = calCurrent.get(Calendar.YEAR);

        Calendar calBirthday = Calendar.getInstance();
        // This year's birthday at midnight; a lenient Calendar rolls 29 February to 1 March in a
        // non-leap year.
        calBirthday.set(Calendar.YEAR, currYears);
        calBirthday.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        calBirthday.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date));
        calBirthday.set(Calendar.HOUR_OF_DAY, 0);
        calBirthday.set(Calendar.MINUTE, 0);
        calBirthday.set(Calendar.SECOND, 0);
        calBirthday.set(Calendar.MILLISECOND, 0);

        long diff = 0L;
        diff = calCurrent.getTimeInMillis() - calBirthday.getTimeInMillis();

        if (diff == 0L) {
            day = 0;//表示生日就在今天
        } else if (diff < 0L) {
            // Birthday still ahead this year; rounding absorbs a one-hour daylight-saving shift.
            // Example: today 1 January, birthday 11 January gives 10.
            day = Math.abs((int) Math.round(diff / 86400000.0));//生日还没到，还差多少天
        } else {
            // Birthday already passed this year, so the count runs to next year's date.
            calBirthday.add(Calendar.YEAR, 1);//生日的年份向后推一年
            long tmp = calBirthday.getTimeInMillis() - calCurrent.getTimeInMillis();
            day = (int) Math.round(tmp / 86400000.0);
        }

        h.tv_day_num.setText(day+"");
        h.itemView.setOnClickListener(new BirthdayClickListener(this, birthdayItem,h));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_birthday, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onClick(Birthday birthday);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        public View llContainer;

        @BindView(R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.tv_time)
        public TextView tv_time;

        @BindView(R.id.tv_day_num)
        public TextView tv_day_num;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
