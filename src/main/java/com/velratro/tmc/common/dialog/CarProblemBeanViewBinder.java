/*
 * Turns every question/answer pair of a CarProblemBean into one styled text in a single TextView,
 * so adding a pair to the array needs no layout change.
 */
package com.velratro.tmc.common.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.SpanUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The common questions card: each question (bold) followed by its answer.
 */
public class CarProblemBeanViewBinder extends ItemViewBinder<CarProblemBean, CarProblemBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_problem, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarProblemBean item) {
        SpanUtils span = new SpanUtils();
        String[][] qs = item.getQuestions();
        for (int i = 0; i < qs.length; i++) {
            // A blank line goes between pairs but not before the first, so the card starts with a
            // question.
            if (i > 0) {
                span.appendLine();
            }
            // setBold follows the question's append, so only the question is bold and the answer
            // stays plain.
            span.appendLine(qs[i][0]).setBold();
            span.appendLine(qs[i][1]);
        }
        holder.contentTv.setText(span.create());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView contentTv;

        ViewHolder(View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
