/*
 * Lists eight DateFormatEnum values in a fixed order, two per separator (line, comma, spot,
 * slash). Each pair puts the year-first layout before a day-first one, or a month-first one for
 * comma.
 */
package app.format;

import com.game.bean.net.DateFormatEnum;

public class DateFormats{

    public static DateFormatEnum[] dateFormats = {
            DateFormatEnum.df_year_month_day_line,
            DateFormatEnum.df_day_month_year_line,
            DateFormatEnum.df_year_month_day_comma,
            DateFormatEnum.df_month_day_year_comma,
            DateFormatEnum.df_year_month_day_spot,
            DateFormatEnum.df_day_month_year_spot,
            DateFormatEnum.df_year_month_day_slash,
            DateFormatEnum.df_day_month_year_slash
    };

}
