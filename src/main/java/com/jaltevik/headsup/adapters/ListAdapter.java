/*
 * Lists the words from the shared Utilities lists. The row count is the size of right_words plus
 * wrong_words, and each row shows the entry of words_appeared at the same position. A row is
 * coloured green when its text is in right_words and red when it is in wrong_words. The word field
 * holds only the last row built.
 */
package com.jaltevik.headsup.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltevik.headsup.R;
import com.jaltevik.headsup.utilities.Utilities;

public class ListAdapter extends BaseAdapter {
    Context mContext;

    TextView word;

    public ListAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {


        // For example, 3 right and 2 wrong words give 5 rows, whatever the length of
        // words_appeared.
        return (Utilities.right_words.size() +  Utilities.wrong_words.size());

    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // inflate a row for each appeared word, colored by right or wrong
    public View getView(int position, View convertView, ViewGroup parent) {
      View wordRaw = null;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       wordRaw = inflater.inflate(R.layout.word_raw , null);

              word = (TextView) wordRaw.findViewById(R.id.word);
        // The typeface is loaded from assets again for every row.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "GeezaPro.ttc");
        word.setTypeface(font);

        try{

          // If words_appeared is shorter than the row count, get throws, and the catch leaves the
          // row with the layout's default text.
          if (Utilities.words_appeared.size() > 0){
              word.setText(Utilities.words_appeared.get(position));
          }

        } catch (IndexOutOfBoundsException t){
         System.out.print("IndexOutOfBounds");
        }
        if  (Utilities.right_words.contains(word.getText().toString())){
            word.setTextColor(Color.parseColor("#8DC73F"));
        }

     // This check runs after the green one, so a word found in both lists ends up red.
     if  (Utilities.wrong_words.contains(word.getText().toString())) {
         word.setTextColor(Color.parseColor("#BD3237"));

     }





        return wordRaw;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
