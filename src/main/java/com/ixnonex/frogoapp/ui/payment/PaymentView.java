/*
 * Callbacks the payment presenter uses to hide content and show payment data.
 */
package com.ixnonex.frogoapp.ui.payment;

import com.ixnonex.frogoapp.data.models.Payment;
import com.ixnonex.frogoapp.ui.base.BaseView;

public interface PaymentView extends BaseView {

    void hideContent();

    void showPayment(Payment payment);
}
