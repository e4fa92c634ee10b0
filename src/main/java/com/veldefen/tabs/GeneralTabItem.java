/*
 * A tab entry whose integer type decides what it does: createIntent maps the type to the activity
 * it opens, isUnavailable hides the tab when its backing data is missing, and getIconId picks a
 * named icon for some types. The type is fixed at construction and never changes. The value from
 * getId() serves as the quote list key passed to types 2 and 11, and as the tradeboard or
 * portfolio key those types check before the tab is shown.
 */
package com.veldefen.tabs;

import android.content.Context;
import android.content.Intent;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.portfolio.ui.PortfolioListActivity;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.dashboard_compose.OuinexDashboardActivity;
import com.veldefen.ui.margin.MarginBalanceActivity;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;
import com.veldefen.ui.nfta.analysis.GlobalAnalysisListActivity;
import com.veldefen.ui.ouinexcrypto.BuySellCryptoActivity;
import com.veldefen.ui.ouinextoken.OuinexTokenActivity;
import com.veldefen.ui.ouinexvault.OuinexVaultActivity;
import com.veldefen.ui.referral.ReferralActivity;
import com.veldefen.ui.trading.TradingProvidersAdministrationActivity;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.trading.account.AccountDetailsActivity;
import com.veldefen.ui.trading.account.AccountsListActivity;
import com.veldefen.ui.trading.positions.TradingPositionsActivity;
import com.veldefen.ui.trading.tradeboard.TradeboardQuoteListActivity;
import com.veldefen.ui.tutorials.TutorialsActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.TabItem;
import com.veldefen.ui.wallet.WalletActivity;

import java.util.List;

import unnamed.ActivityHolder;
import unnamed.BaseAppController;

public class GeneralTabItem extends TabItem {
    private static final long serialVersionUID = 6610790393821840003L;

    /**
     * Drives every method below, and each method checks its own set of values. For example, types
     * 8 and 9 get icons in getIconId, but createIntent has no branch for them and returns null.
     */
    private final int type;




    public GeneralTabItem(int type, String name, String code) {
        // Delegates with a null parent, so tabs built this way have no parent set.
        this(type, name, code, null);
    }


    public GeneralTabItem(int type, String name, String code, String parent) {
        super(name, code, false);
        // parent is an inherited field. It is assigned here because the super constructor shown
        // takes only name, code and a flag.
        this.parent = parent;
        this.type = type;

		setGeneral( true );
    }

	@Override
    public Intent createIntent(BaseAppController quoteNavigator, Context ctx) {

		if (type == 1) {
			return new Intent(ctx, TradingQuoteListActivity.class);

		} else if (type == 2) {
            Intent intent = new Intent(ctx, TradeboardQuoteListActivity.class);
            intent.putExtra("quoteListCode", getId());
            return intent;

        } else if (type == 4) {
            return new Intent(ctx, TradingPositionsActivity.class);

        } else if (type == 6) {
            return new Intent(ctx, AccountsListActivity.class);
        }
        else if(type == 5){

			// Takes the first account in the store with no size check. isUnavailable reports type
			// 5 unavailable when the account list is null or empty, so this branch expects at
			// least one account.
			VeldeFenTradingAccount account = (VeldeFenTradingAccount) quoteNavigator.getTradingSession().getAccountStore().getAccounts().get( 0 );
			Intent intent = new Intent(ctx, AccountDetailsActivity.class);
			intent.putExtra("account_trading_user_name", account.getTradingUsername());
			intent.putExtra("account_trading_provider_id", account.getProviderId());
			return intent;
        }
		else if (type == 7) {
			return new Intent(ctx, TradingProvidersAdministrationActivity.class);
        }
        else if (type == 3) {
			Intent intent = new Intent(ctx, TutorialsActivity.class);
			intent.putExtra("com.veldefen.tutorials.path", "root");
			return intent;
		}
		else if (type == 13){
			return new Intent(ctx, OuinexDashboardActivity.class);
		}else if (type == 10){
			return new Intent(ctx, GlobalAnalysisListActivity.class);
		}else if (type == 11) {
			Intent intent = new Intent(ctx, PortfolioListActivity.class);
			intent.putExtra("quoteListCode", getId());
			return intent;

		}else if (type == 12) {
			// The news activity class comes from the application reached through
			// ActivityHolder.mainActivity, not from ctx, so the screen depends on which
			// application is running.
			Class<?> newsActivityClass = ((BaseApplication)ActivityHolder.mainActivity.getApplication()).getNewsActivityClass();
			return new Intent(ctx, newsActivityClass);

		}else if (type == 15) {

			return new Intent(ctx, CeltickNewsListActivity.class);
		}else if(type == 16) {
			return new Intent(ctx, ReferralActivity.class);

		} else if(type == 17) {
			return new Intent(ctx, WalletActivity.class);

		} else if(type == 21) {
			return new Intent(ctx, MarginBalanceActivity.class);

		} else if(type == 18) {
			return new Intent(ctx, OuinexTokenActivity.class);

		} else if(type == 19) {
			return new Intent(ctx, OuinexVaultActivity.class);

		} else if(type == 20) {
			return new Intent(ctx, BuySellCryptoActivity.class);
		}

		// Reached by any type without a branch, such as 8, 9 or 14, so callers can receive null.
		return null;
    }

    @Override
    public boolean isUnavailable(BaseAppController quoteNavigator) {


        // A tradeboard tab is hidden when no tradeboard is registered under its id.
        if (type == 2) {
            String tradeboardCode = getId();
            //if tradeboardCode not registered - this tab should not appear
            if (quoteNavigator.getSettingsRegistry().getTradeboard(tradeboardCode) == null) {
	              return true;
            }
        }
		  else if(type == 5 || type == 6 || type == 4) {
			  // Positions, account details and account list tabs are hidden when the account store
			  // has no accounts, whether the list is null or empty.
			  List accounts = quoteNavigator.getTradingSession().getAccountStore().getAccounts();

			  if( accounts == null || accounts.size() == 0 ) {
				  return true;
			  }
		  }	else if (type == 11) {
                String tradeboardCode = getId();
                //if tradeboardCode not registered - this tab should not appear
                if (tradeboardCode.equals("Portfolio")){
                    return false;
                } else if (quoteNavigator.getTradeService().getPortfolio(tradeboardCode) == null) {
	                  return true;
                }
        }
        return false;
    }

    @Override
    public int getIconId() {

        // Types 12 and 15 both map to the "News" icon. Types with no branch here use the icon from
        // the superclass.
        if(type == 13)
            return EditableTabActivity.tabIconId("Dashboard");

        if(type == 3)
            return EditableTabActivity.tabIconId("Tutorials");

		  if(type == 5)
			  return EditableTabActivity.tabIconId("Accounts");

		  if(type == 8)
			  return EditableTabActivity.tabIconId("Sign In");

		  if(type == 9)
			  return EditableTabActivity.tabIconId("Sign Out");

		  if(type == 12)
			  return EditableTabActivity.tabIconId("News");

		  if(type == 15)
			  return EditableTabActivity.tabIconId("News");

        return super.getIconId();
    }

    public int getType() {
        return type;
    }
}
