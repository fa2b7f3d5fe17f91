/*
 * Callback contract through which a caller hands over a new navigation title.
 */
package au.com.evvilin.parki.unisa.presentation.listener;

public interface TitleListener {
    void changeNavTitle(String title);
}
