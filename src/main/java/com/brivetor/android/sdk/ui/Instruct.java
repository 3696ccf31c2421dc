/*
 * Builds the payment instruction screen in code. A grey container holds the header from createView
 * and a scroll view with a padded column that starts with the method's logo and an intro text. If
 * bank transfer is available, the column adds the exact amount, a rounded card of label and value
 * rows and a deposit notice. Otherwise the intro becomes an instruction, and a button calls
 * performAction(1). The finished tree becomes the activity's content view.
 */
package com.brivetor.android.sdk.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivetor.android.sdk.BrivetorBaseActivity;
import com.brivetor.android.sdk.model.BankAccount;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.util.SignatureUtil;
import com.sdk.common.helper.UiHelper;

import java.util.List;

public class Instruct extends PaymentLinkMenu {
	@Override
	public final void setup(BrivetorBaseActivity activity, PayResponse request) {

		// Runs before any view is built here; every view below takes this.activity as its context.
		super.setup(activity, request);
		int pLarge = toPixels(20);
		int pMedium = toPixels(10);
		int pSmall = toPixels(10);
		int pIntro = toPixels(15);

		LinearLayout container = UiHelper.createLinearLayout(this.activity,
				LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		container.setBackgroundColor(0xFFF4F5F7);
		container.addView(createView());
		
		ScrollView scrollView = new ScrollView(this.activity);
		LinearLayout.LayoutParams clp = UiHelper.createLayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Stretches the column to at least the scroll view's height when the content is shorter.
		scrollView.setFillViewport(true);
		container.addView(scrollView, clp);
		
		LinearLayout layout = UiHelper.createLinearLayout(this.activity, LinearLayout.VERTICAL,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setPadding(pLarge, 0, pLarge, 0);
		scrollView.addView(layout);

		ImageView pmLogo = new ImageView(this.activity);
		LinearLayout.LayoutParams logoParams = UiHelper.createGravityMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 0, toPixels(30), 0, pSmall, Gravity.CENTER);
		// FIT_XY scales the bitmap to fill the view without keeping its aspect ratio.
		pmLogo.setScaleType(ImageView.ScaleType.FIT_XY);

		pmLogo.setImageBitmap(UiHelper.loadBitmap(this.activity, request.getPMId(), "brivetor/pm/icon"));
		layout.addView(pmLogo, logoParams);

		TextView intro = new TextView(this.activity);
		LinearLayout.LayoutParams introParams = UiHelper.createGravityMarginParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 0, pMedium, 0, pSmall, Gravity.LEFT);
		intro.setTextColor(Color.BLACK);
		intro.setTextSize(14);
		// This Portuguese notice asks the payer to read the instructions carefully and warns that
		// mistakes can delay the payment.
		intro.setText(Html.fromHtml("Leia atentamente as instruções abaixo para completar seu pagamento. Qualquer erro poderá ocasionar em atrasos na liberaçao do seu pagamento."));
		layout.addView(intro, introParams);
		
		if (request.isBankTransferAvailable()) {
			TextView amount = new TextView(this.activity);
			amount.setTextColor(Color.BLACK);
			amount.setTextSize(14);
			
			// The amount is shown with a comma decimal, e.g. "12.50" becomes "R$ 12,50".
			String amountText = request.getAmount();
			// The one-element check fills the amount text only when an amount is present;
			// otherwise an empty TextView is still added.
			if (!SignatureUtil.isAnyEmpty(new String[] { amountText })) {
				String template = "<strong><font color=\"red\">valor exato" +
						"</font></strong> de <strong><font color=\"red\">" + "%s"
						+ "</font></strong> (incluindo decimais) antes das 23:59 do dia corrente na conta abaixo: </html>";
				
				// Only dots become commas and no grouping is added, so "1234.5" shows as "R$
				// 1234,5".
				amountText = "R$ " + amountText.replace('.', ',');
				String amountHtml = String.format(template, amountText);

				amount.setText(Html.fromHtml(amountHtml));
			}
			// Reuses intro's layout params, giving the amount the same margins and left gravity.
			layout.addView(amount, introParams);
			
			LinearLayout accountInfo = UiHelper.createLinearLayout(this.activity,
					LinearLayout.VERTICAL, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			accountInfo.setPadding(pMedium, pMedium, pMedium,
					pMedium);
			GradientDrawable infoDrawable = new GradientDrawable();

			infoDrawable.setColor(Color.WHITE);
			infoDrawable.setCornerRadius(pMedium);
			infoDrawable.setStroke(2, 0xFFB7BBBF);
			accountInfo.setBackgroundDrawable(infoDrawable);

			layout.addView(accountInfo);
			List<BankAccount> accounts = request.getBankAccount();

			// A null list leaves the card empty. Each account becomes one horizontal row.
			if (accounts != null) {
				for (BankAccount account : accounts) {
					String label = account.label;
					String value = account.value;

					LinearLayout line = UiHelper.createLinearLayout(this.activity,
							LinearLayout.HORIZONTAL, LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					accountInfo.addView(line);

					TextView lblView = new TextView(this.activity);
					// The fixed label width of 100 makes every value start at the same horizontal
					// position.
					LinearLayout.LayoutParams lblParams = UiHelper.createLayoutParams(toPixels(100),
							LinearLayout.LayoutParams.WRAP_CONTENT);
					lblView.setTextColor(0xFF919396);
					lblView.setTextSize(16);
					lblView.setText(label + ":");
					line.addView(lblView, lblParams);

					TextView vView = new TextView(this.activity);
					LinearLayout.LayoutParams vParams = UiHelper.createLayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					vView.setTextColor(Color.BLACK);
					vView.setTextSize(16);
					vView.setText(value);
					line.addView(vView, vParams);
				}
			}
			
			TextView notice = new TextView(this.activity);
			notice.setTextColor(0xFF919396);
			notice.setTextSize(13);
			// Portuguese deposit notice: online banking is suggested, other deposits may take up
			// to two business days, and cheques are refused.
			notice.setText(Html.fromHtml("Sugerimos que apenas se realizem depósitos via on-line bank."
					+ "<br/>Depósitos realizados em outros bancos ou via caixa automático poderão demorar até 2 dias úteis para serem aprovados.<br/>Não serão aceitos depósitos em cheque."));

			layout.addView(notice, UiHelper.createMarginParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0, pIntro, 0, pIntro));

		} else {
			String instruction = "";
			// The match ignores case, so "BOLETO_BR" counts too; the payer's email fills the %s
			// slot.
			if ("boleto_br".compareToIgnoreCase(request.getPMId()) == 0) {
				instruction = String.format("The boleto payment instruction will be sent to your email %s within five minutes. You can click the button below to email you the payment url if you don't receive the instruction.", request.getPayerEmail());
			} else {
				instruction = request.getDescription();
				
				if(SignatureUtil.isAnyEmpty(new String[] { instruction }))
					instruction = "This payment method doesn't work well on mobile, however, you can click the button below to email you the payment link, in which way you could pay on your computer.";
			}
			// Overwrites the text already set on intro rather than adding another view.
			intro.setText(instruction);
		
			int padding = toPixels(10);
			int margin = toPixels(15);
			
			Button sendUrl = new Button(this.activity);
			LinearLayout.LayoutParams btnParams = UiHelper.createGravityMarginParams(
					LinearLayout.LayoutParams.MATCH_PARENT, margin, padding,
					margin, padding, Gravity.CENTER);
			
			sendUrl.setTextColor(0xFF2c2f36);
			sendUrl.setText("SEND PAYMENT URL");
			sendUrl.setOnClickListener(new SendUrlClickListener(this));
			
			StateListDrawable states = new StateListDrawable();
			GradientDrawable stateFocusedEnabled = new GradientDrawable();
			stateFocusedEnabled.setColor(0xFFd1d1d1);
			stateFocusedEnabled.setCornerRadius(10);
			stateFocusedEnabled.setStroke(1, 0xFF888e94);
			GradientDrawable stateAll = new GradientDrawable();
			stateAll.setColor(0xFFe6e6e6);
			stateAll.setCornerRadius(10);
			stateAll.setStroke(1, 0xFFb7bbbf);
			// StateListDrawable uses the first entry whose states all match, so pressed and
			// focused entries come first and the empty set is the default. A pressed button shows
			// darker grey, an idle one lighter grey.
			states.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, stateFocusedEnabled);
			states.addState(new int[] { android.R.attr.state_focused,
					android.R.attr.state_enabled }, stateFocusedEnabled);
			states.addState(new int[] { android.R.attr.state_focused },
					stateFocusedEnabled);
			states.addState(new int[] { android.R.attr.state_pressed },
					stateFocusedEnabled);
			states.addState(new int[] { android.R.attr.state_focused },
					stateFocusedEnabled);
			states.addState(new int[] { android.R.attr.state_enabled },
					stateAll);
			states.addState(new int[] {}, stateAll);

			sendUrl.setBackgroundDrawable(states);

			layout.addView(sendUrl, btnParams);
		}

		// Set only after the whole tree is built, replacing the activity's current content.
		this.activity.setContentView(container);
	}
}
