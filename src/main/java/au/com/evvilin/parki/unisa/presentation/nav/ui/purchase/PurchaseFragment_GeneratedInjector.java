package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase;

/**
 * Entry point the Hilt component implements to inject this fragment's fields.
 */
public interface PurchaseFragment_GeneratedInjector {
  /**
   * Injects the injectable arguments of
   * <code>au.com.evvilin.parki.unisa.presentation.nav.ui.purchase.PurchaseFragment</code>.
   */
  void injectPurchaseFragment(PurchaseFragment purchaseFragment);
}
