/*
 * Single-choice list of strings where tapping a row makes it the only checked radio button. The
 * choice is kept as an index, selectedIndex, which starts at -1 for no choice; select stores the
 * tapped position and redraws, and getView checks only the row whose position matches.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belvarex.skit.R;

import java.util.List;

public class SingleChoiceAdapter extends ArrayAdapter<String> {

    public int selectedIndex = -1;

    public SingleChoiceAdapter(Context context, List<String> items) {
        super(context, 0, items);
    }

    private void select(int position,View v) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.d1, parent, false);
        }
        String item = getItem(position);
        TextView textView = convertView.findViewById(R.id.z);
        RadioButton radioButton = convertView.findViewById(R.id.G3);

        textView.setText(item);
        radioButton.setChecked(position == selectedIndex);
        convertView.setOnClickListener(v -> select(position,v));
        return convertView;
    }

    public String getSelectedItem(){
        // With no choice made this returns null instead of reading index -1.
        return selectedIndex >= 0 ? getItem(selectedIndex) : null;
    }
}
