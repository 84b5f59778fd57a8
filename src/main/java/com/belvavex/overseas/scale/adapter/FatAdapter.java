/*
 * List adapter for measurement rows whose row count comes from setList while each row's content
 * comes from the parallel lists given to setData, all read at the same position. getView reuses
 * the row layout and fills icon, name, value, the stand text and its colour, an optional arrow
 * image and a range line built from two bounds and a unit.
 */
package com.belvavex.overseas.scale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavex.overseas.scale.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量结果列表: 每行一项(图标, 名称, 值, 评价, 箭头, 标准范围)
 */
public class FatAdapter extends BaseAdapter {
    private final Context mContext;
    private List<String> list = new ArrayList<>();
    private List<String> values, stands, standUnits, names;
    private List<float[]> standValues;
    private List<Integer> jiantous, colors;
    private int[] icons;

    public FatAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * 各列表按行的顺序一一对应
     */
    public void setData(List<String> values, List<String> stands, List<float[]> standValues, List<String> standUnits,
                        List<String> names, List<Integer> jiantous, int[] icons, List<Integer> colors) {
        // Every list and the icons array must hold at least getCount() entries before rows are
        // drawn, because getView indexes them by position with no checks.
        this.values = values;
        this.stands = stands;
        this.standValues = standValues;
        this.standUnits = standUnits;
        this.names = names;
        this.jiantous = jiantous;
        this.icons = icons;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_measure_fat, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_item_icon)).setImageResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(names.get(position));
        ((TextView) convertView.findViewById(R.id.tv_item_value)).setText(values.get(position));
        TextView stand = convertView.findViewById(R.id.tv_item_stand);
        stand.setText(stands.get(position));
        // Colour and arrow visibility are set on every call, because a reused row may still carry
        // the previous row's values.
        stand.setTextColor(colors.get(position));
        ImageView jiantou = convertView.findViewById(R.id.iv_item_jiantou);
        int jiantouId = jiantous.get(position);
        // A zero id means no arrow: INVISIBLE hides it but keeps its space, and setImageResource
        // is skipped.
        jiantou.setVisibility(jiantouId == 0 ? View.INVISIBLE : View.VISIBLE);
        if (jiantouId != 0) {
            jiantou.setImageResource(jiantouId);
        }
        float[] range = standValues.get(position);
        // The range line joins both bounds with the unit, so bounds 18.5 and 24.0 with unit "%"
        // read "18.5% - 24.0%".
        String unit = standUnits.get(position);
        ((TextView) convertView.findViewById(R.id.tv_item_range)).setText(range[0] + unit + " - " + range[1] + unit);
        return convertView;
    }
}
