/*
 * Contract a host implements to build an options menu and handle its item clicks, to answer
 * permission checks, and to receive activity results and runtime permission results; the interface
 * itself fixes no call order.
 */
package menu;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface MenuCallback {
  void populateMenu(Menu menu);
  boolean onMenuItemSelected(MenuItem item);

  boolean isPermissionGranted(@NonNull String permission);

  void onCreateMenu(Menu menu, MenuInflater inflater);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
