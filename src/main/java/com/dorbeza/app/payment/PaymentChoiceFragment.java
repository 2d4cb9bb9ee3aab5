/*
 * Shows a bottom sheet where the user picks card or mobile payment for the PaymentDetails passed
 * in its arguments. When the details carry a token and are marked completed, a tap on either
 * method pays at once and closes the sheet. Otherwise the tap fills a horizontal list of options
 * sorted by days, taken from the billing manager for card or from the host for mobile. Tapping a
 * row starts the matching payment and dismisses the sheet. Both paths go through host, which
 * onAttach sets only for a BaseActivity context.
 */
package com.dorbeza.app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorbeza.app.R;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentChoiceFragment extends BottomSheetDialogFragment {

    private BaseActivity host = null;

    private AppConfig config;

    private PaymentDetails details = null;
    private LinearLayout choiceHolder;
    private LinearLayout methodOptions;
    private RecyclerView subOptions;
    private List<PaymentOption> options = new ArrayList<>();

    public PaymentChoiceFragment() {
    }

    /**
     * Details travel as a Serializable argument so onCreateView can read them back, including
     * after the fragment is recreated.
     */
    public static PaymentChoiceFragment newInstance(PaymentDetails details) {
        PaymentChoiceFragment fragment = new PaymentChoiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("details", details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // host and config stay null for any other context, and the click handlers use both.
        if (context instanceof BaseActivity) {
            host = (BaseActivity) context;
            AppConfig config = AppConfig.getInstance();
            config.setContext(getActivity());
            this.config = config;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        details = (PaymentDetails) getArguments().getSerializable("details");

        AppConfig.getInstance().setContext(getActivity());

        View view = inflater.inflate(R.layout.fragment_payment_choice, container, false);

        TextView optionLabelCard = view.findViewById(R.id.option_label_card);
        TextView optionLabelMobile = view.findViewById(R.id.option_label_mobile);
        TextView choiceLabel = view.findViewById(R.id.choice_label);
        RelativeLayout cardOptionHandle = view.findViewById(R.id.card_option_handle);
        RelativeLayout mobileOptionHandle = view.findViewById(R.id.mobile_option_handle);
        choiceHolder = view.findViewById(R.id.choice_holder);
        methodOptions = view.findViewById(R.id.method_options);
        subOptions = view.findViewById(R.id.sub_options);

        choiceLabel.setText("Chagua muda wa malipo");
        optionLabelCard.setText("Lipa Kwa Kadi");
        optionLabelMobile.setText("Lipa Kwa Simu");

        mobileOptionHandle.setOnClickListener(v -> {
            if (details.token != null && details.completed) {
                // Builds a one-off option with no id, the reference as title and days "0", from
                // the formatted amount prefixed "TSh " and suffixed "00".
                String amount = "TSh "+(config.formatAmount(details.amount, "", "."))+"00";
                host.payByMobile(new PaymentOption(null, details.reference, amount, "TZS", "0"));
                dismiss();
            } else {
                populateOptions(false);
            }
        });

        cardOptionHandle.setOnClickListener(v -> {
            if (details.token != null && details.completed) {
                // The details token is used directly as the SKU id for the billing flow.
                host.billingManager.launchPurchaseFlow(getActivity(), details.token);
                dismiss();
            } else {
                populateOptions(true);
            }
        });

        return view;
    }

    /**
     * The adapter reads the fragment's options field when it counts and binds rows, so assigning
     * the new list after setAdapter still feeds it. Days must be numeric strings because the sort
     * parses them. They sort as numbers, so "30", "7", "90" become 7, 30, 90.
     */
    private void populateOptions(boolean subscription) {
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(subscription);
        subOptions.setAdapter(adapter);
        LinearLayoutManager subOptionsMenu = new LinearLayoutManager(getActivity());
        subOptionsMenu.setOrientation(LinearLayoutManager.HORIZONTAL);
        options = subscription ? host.billingManager.getOptions() : host.getMobileOptions();
        // Sorts in place; for card payments that reorders the billing manager's own list.
        Collections.sort(options, (o1, o2) -> Integer.valueOf(Integer.parseInt(o1.getDays())).compareTo(Integer.parseInt(o2.getDays())));

        // An empty list, e.g. before SKU details have loaded, ends with a message and dismissal
        // instead of an empty sheet.
        if (options.size() > 0) {
            methodOptions.setVisibility(View.GONE);
            choiceHolder.setVisibility(View.VISIBLE);
            subOptions.setLayoutManager(subOptionsMenu);
        } else {
            host.showMessage("Payment not ready, try after few seconds");
            dismiss();
        }
    }

    /**
     * completed and token decide whether a method tap pays at once; amount and reference feed the
     * one-off mobile option.
     */
    public static class PaymentDetails implements Serializable {
        boolean completed;
        String reference;
        String token;
        int amount;

        public PaymentDetails(boolean completed, int days, int amount, String reference, String token) {
            this.completed = completed;
            this.reference = reference;
            this.amount = amount;
            this.token = token;
        }
    }

    /**
     * subscription picks what a row tap does: a billing flow for the option's id, or a mobile
     * payment for the whole option.
     */
    public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.OptionHolder> {

        private boolean subscription;

        PaymentOptionAdapter(boolean subscription) {
            this.subscription = subscription;
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class OptionHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.price)
            TextView price;

            @BindView(R.id.currency)
            TextView currency;

            @BindView(R.id.title)
            TextView title;

            @BindView(R.id.optionHolder)
            View optionHolder;

            OptionHolder(View itemView) {
                super(itemView);
                // The generated binding fills the four annotated fields; a missing view id throws
                // here.
                ButterKnife.bind(this, itemView);
            }

            void bind(PaymentOption option) {
                if (option != null) {

                    try {
                        title.setText(option.title);
                        // Shows amount up to its last ".", e.g. "TSh 5000.00" becomes "TSh 5000".
                        // An amount without "." makes lastIndexOf return -1, substring throws, and
                        // the catch dismisses the sheet.
                        price.setText(option.amount.substring(0, option.amount.lastIndexOf(".")));
                        currency.setText(option.currency);
                        optionHolder.setOnClickListener(v -> {
                            if (subscription) {
                                host.billingManager.launchPurchaseFlow(getActivity(), option.id);
                            } else {
                                host.payByMobile(option);
                            }
                            dismiss();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismiss();
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, int position) {
            // Any exception while binding a row also ends in dismiss().
            try {
                holder.bind(options.get(position));
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        }

        @Override
        public PaymentOptionAdapter.OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_view_option_item, parent, false);
            return new OptionHolder(view);
        }
    }

    /**
     * Holds every value as a string; days is parsed to int only when populateOptions sorts, and id
     * is null for the one-off mobile option.
     */
    public static class PaymentOption {
        String amount;
        String currency;
        String days;
        String title;
        String id;

        public PaymentOption(String id, String title, String amount, String currency, String days) {
            this.title = title;
            this.amount = amount;
            this.days = days;
            this.currency = currency;
            this.id = id;
        }

        public String getDays() {
            return days;
        }

        public String getAmount() {
            return amount;
        }
    }
}
