/*
 * Abstract fragment base that inflates one shared list layout and hands its list, button, loading
 * view and empty-state views to subclasses through protected fields. Subclasses supply the list
 * actions and the data check.
 */
package com.lemon.acctoutiao.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lemon.acctoutiao.R;
import com.lemon.acctoutiao.tools.ZCButton;

public abstract class BaseRefreshFragment extends BaseFragment {

        /**
         * These fields are filled by the matching ViewBinder, so each id here must exist in the
         * layout that getLayout returns, or binding fails.
         */
        @Bind(R.id.listView)
        protected ListView listView;
        @Bind(R.id.goToSee)
        protected ZCButton goToSee;
        @Bind(R.id.pbulic_loading_ll)
        protected RelativeLayout loadingView;
        @Bind(R.id.history_noMessage)
        protected View noMessage;

        @Bind(R.id.history_noMessageImage)
        protected ImageView noMessageImage;

        @Bind(R.id.history_noMessageText)
        protected TextView noMessageText;

        @Override
        protected int getLayout() {
            return R.layout.public_refresh_layout;
        }

        /**
         * No default bodies exist, so every concrete subclass must implement all seven of these
         * methods.
         */
        public abstract void clearAllHostory();

        public abstract void edit();

        public abstract void delete();

        public abstract void selectAll();

        public abstract void selectNull();

        public abstract void cancel();

        public abstract boolean hasData();


}
