/*
 * Keeps a lazily created list of trading accounts with no two sharing the same provider id and
 * username, with usernames compared without regard to case. Every lookup scans the list in order
 * and treats a null or empty list as holding nothing.
 */
package unnamed;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TradingAccountList {
	public List<VeldeFenTradingAccount> accounts;
	/**
	 * An account whose provider id matches and whose username differs only in case is silently
	 * dropped, and the earlier entry stays.
	 */
	public void addAccount(VeldeFenTradingAccount account){
		if(accounts == null){
			accounts = new ArrayList<VeldeFenTradingAccount>();
		}
		for(int i = 0; i < accounts.size(); i ++){
			VeldeFenTradingAccount a = accounts.get(i);
			if(a.getProviderId().equals(account.getProviderId()) && a.getTradingUsername().equalsIgnoreCase(account.getTradingUsername())){
				return;
			}
		}
		accounts.add(account);
	}
	
	/**
	 * Returns a new set on each call. The vendor must match the provider id exactly, and an
	 * unknown vendor yields an empty set.
	 */
	public Set<String> getUsernames(String vendor){
		Set<String> result = new HashSet<String>();
		if(accounts != null && accounts.size() > 0){
			for(int i = 0; i < accounts.size(); i ++){
				VeldeFenTradingAccount a = accounts.get(i);
				if(a.getProviderId().equals(vendor)){
					result.add(a.getTradingUsername());					
				}
			}
		}
		return result;
	}
	/**
	 * Returns the first match or null. The vendor must match exactly, while the username is
	 * compared ignoring case.
	 */
	public VeldeFenTradingAccount findAccount(String vendor,String username){
		if(accounts != null && accounts.size() > 0){
			for(VeldeFenTradingAccount a: accounts){				
				if(a.getProviderId().equals(vendor) && a.getTradingUsername().equalsIgnoreCase(username)){
					return a;					
				}
			}
		}
		return null;
	}
		
	/**
	 * @return the accounts
	 */
	public List<VeldeFenTradingAccount> getAccounts() {
		// Returns null until an account is added or a list is set.
		return accounts;
	}
	
	/**
	 * Only clears the remember-password flag; the accounts stay in the list.
	 */
	public void deactivateAll(){
		if(accounts != null && accounts.size() > 0){
			for(int i = 0; i < accounts.size(); i ++){
				VeldeFenTradingAccount a = accounts.get(i);
				a.setRememberPassword(false);
			}
		}
	}
	/**
	 * @param accounts the accounts to set
	 */
	public void setAccounts(List<VeldeFenTradingAccount> accounts) {
		// Stores the list as given, bypassing the duplicate check in addAccount.
		this.accounts = accounts;
	}
}
