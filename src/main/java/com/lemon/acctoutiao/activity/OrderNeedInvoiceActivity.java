/*
 * Edits the invoice details for an order: the title, the tax number and the email. It restores
 * them from and saves them to the "lemonNewsSpName" preferences file. Tapping either type image
 * switches invoicetype between 1 and 2. Type 1 shows the tax number row and requires it, and type
 * 2 hides it. The save button checks the fields in a fixed order and shows a dialog at the first
 * failure. Only after every check passes does it write the preferences, return RESULT_OK and
 * finish.
 */
package com.lemon.acctoutiao.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.base.BaseActivity;
import com.lemon.acctoutiao.tools.CommonUtils;

public class OrderNeedInvoiceActivity extends BaseActivity
  implements View.OnClickListener
{
  private Button btn_save;
  private EditText et_invoice_code;
  private EditText et_invoice_email;
  private EditText et_invoice_title;
  private ImageButton ibtn_return;
  /**
   * Holds 1 or 2. Only type 1 needs a tax number. It starts at 1, is overwritten from preferences
   * in onCreate and is changed by onClick.
   */
  private int invoicetype = 1;
  private String invoicecode;
  private String invoiceemail;
  private String invoicetitle;
  private ImageView iv_invoice_type1;
  private ImageView iv_invoice_type2;
  private RelativeLayout rl_invoice_code;
  private SharedPreferences shared;

  protected int getLayout()
  {
    return R.layout.activity_order_need_invoice;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.iv_invoice_type1 = ((ImageView)findViewById(R.id.iv_oni_invoicetype1));
    this.iv_invoice_type2 = ((ImageView)findViewById(R.id.iv_oni_invoicetype2));
    this.et_invoice_title = ((EditText)findViewById(R.id.et_order_detail_invoice_title));
    this.et_invoice_code = ((EditText)findViewById(R.id.et_order_detail_invoice_code));
    this.et_invoice_email = ((EditText)findViewById(R.id.et_order_detail_invoice_email));
    this.rl_invoice_code = ((RelativeLayout)findViewById(R.id.rl_order_detail_invoice_code));
    this.ibtn_return = ((ImageButton)findViewById(R.id.ibtn_oni_return));
    this.btn_save = ((Button)findViewById(R.id.btn_oni_save));
    this.shared = getSharedPreferences("lemonNewsSpName", MODE_PRIVATE);
    // Restores the last saved type and text. Missing keys fall back to type 1 and empty strings.
    this.invoicetype = this.shared.getInt("invoicetype", 1);
    this.et_invoice_title.setText(this.shared.getString("invoicetitle", ""));
    this.et_invoice_code.setText(this.shared.getString("invoicecode", ""));
    this.et_invoice_email.setText(this.shared.getString("invoiceemail", ""));
    // Only type 2 changes the images and hides the code row. For type 1 the views keep the state
    // the layout gives them.
    if (this.invoicetype == 2)
    {
      this.iv_invoice_type1.setImageResource(R.drawable.order_detail_invoicetype_unselected);
      this.iv_invoice_type2.setImageResource(R.drawable.order_detail_invoicetype_selected);
      this.rl_invoice_code.setVisibility(View.GONE);
    }
    this.iv_invoice_type1.setOnClickListener(this);
    this.iv_invoice_type2.setOnClickListener(this);
    this.ibtn_return.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        OrderNeedInvoiceActivity.this.finish();
      }
    });
    // Hides the keyboard, then checks the title, the code if type 1, that the email is present,
    // that the email is valid, and the code length if type 1. It returns after the first dialog.
    this.btn_save.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        ((InputMethodManager)OrderNeedInvoiceActivity.this.getSystemService("input_method"))
                .hideSoftInputFromWindow(OrderNeedInvoiceActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        OrderNeedInvoiceActivity.this.invoicetitle = OrderNeedInvoiceActivity.this.et_invoice_title.getText().toString().trim();
        // The text is trimmed first, so a title of only spaces counts as empty.
        if (OrderNeedInvoiceActivity.this.invoicetitle.length() <= 0)
        {
          CommonUtils.singleDialog(OrderNeedInvoiceActivity.this, "请填写发票抬头");
          return;
        }
        if (OrderNeedInvoiceActivity.this.invoicetype == 1)
        {
          OrderNeedInvoiceActivity.this.invoicecode = OrderNeedInvoiceActivity.this.et_invoice_code.getText().toString().trim();
          if (OrderNeedInvoiceActivity.this.invoicecode.length() <= 0)
          {
            CommonUtils.singleDialog(OrderNeedInvoiceActivity.this, "请填写纳税识别号");
            return;
          }
        }
        OrderNeedInvoiceActivity.this.invoiceemail = OrderNeedInvoiceActivity.this.et_invoice_email.getText().toString().trim();
        if (OrderNeedInvoiceActivity.this.invoiceemail.length() <= 0)
        {
          CommonUtils.singleDialog(OrderNeedInvoiceActivity.this, "请填写邮箱号");
          return;
        }
        if (!CommonUtils.isEmail(OrderNeedInvoiceActivity.this.invoiceemail))
        {
          CommonUtils.singleDialog(OrderNeedInvoiceActivity.this, "邮箱号不合法");
          return;
        }
        // invoicecode is non-null here because the type 1 branch above assigned it. Lengths 15, 18
        // and 20 pass; a 16-character code shows the format dialog.
        if ((OrderNeedInvoiceActivity.this.invoicetype == 1) && (OrderNeedInvoiceActivity.this.invoicecode.length() != 15) && (OrderNeedInvoiceActivity.this.invoicecode.length() != 18) && (OrderNeedInvoiceActivity.this.invoicecode.length() != 20))
        {
          CommonUtils.singleDialog(OrderNeedInvoiceActivity.this, "纳税识别号格式不正确");
          return;
        }
        SharedPreferences.Editor editor = OrderNeedInvoiceActivity.this.shared.edit();
        editor.putInt("invoicetype", OrderNeedInvoiceActivity.this.invoicetype);
        editor.putString("invoicetitle", OrderNeedInvoiceActivity.this.invoicetitle);
        // For type 2 the stored code is left as it was. Switching back to type 1 later reloads it
        // in onClick.
        if (OrderNeedInvoiceActivity.this.invoicetype == 1)
          editor.putString("invoicecode", OrderNeedInvoiceActivity.this.invoicecode);
        editor.putString("invoiceemail", OrderNeedInvoiceActivity.this.invoiceemail);
        // commit writes to disk synchronously before the RESULT_OK result and finish, so the
        // caller can read the new values right away.
        editor.commit();
        OrderNeedInvoiceActivity.this.setResult(RESULT_OK);
        OrderNeedInvoiceActivity.this.finish();
      }
    });
  }

  /**
   * The type 2 case has no body and falls out of the switch to the code after it. The default case
   * returns first, so any other id changes nothing.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case R.id.iv_oni_invoicetype1:
      this.invoicetype = 1;
      this.iv_invoice_type1.setImageResource(R.drawable.order_detail_invoicetype_selected);
      this.iv_invoice_type2.setImageResource(R.drawable.order_detail_invoicetype_unselected);
      this.rl_invoice_code.setVisibility(View.VISIBLE);
      // Reloads the last saved code, which discards any unsaved text typed before switching types.
      this.et_invoice_code.setText(this.shared.getString("invoicecode", ""));
      return;
    case R.id.iv_oni_invoicetype2:
    }
    this.invoicetype = 2;
    this.iv_invoice_type1.setImageResource(R.drawable.order_detail_invoicetype_unselected);
    this.iv_invoice_type2.setImageResource(R.drawable.order_detail_invoicetype_selected);
    this.rl_invoice_code.setVisibility(View.GONE);
  }
}
