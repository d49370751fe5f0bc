/*
 * Binds the paginas_trabajo layout, giving typed access to thirty-two views below its root
 * LinearLayout: twenty-three ImageViews, five nested LinearLayouts, three FrameLayouts and one
 * EditText. Inflation and binding follow the same path as the smaller bindings: inflate builds the
 * tree, bind resolves every required id one after another, and the private constructor copies the
 * results into final fields. Because the lookups stop at the first absent id, a call reports only
 * one missing view, even when several are absent.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

public final class PaginasTrabajoBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it is not public, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and bind lookups all follow the same character-by-character
   * name order, which is why herr10 to herr23 come before herr8 and herr9.
   */
  @NonNull
  public final ImageView achicar;

  @NonNull
  public final ImageView agrandar;

  @NonNull
  public final LinearLayout barraBusqueda1;

  @NonNull
  public final ImageView busquedaWeb;

  @NonNull
  public final ImageView cerrar;

  @NonNull
  public final LinearLayout frame1;

  @NonNull
  public final LinearLayout frame2;

  /**
   * herr8 through herr23 are sixteen ImageViews of the same type that nothing in this class tells
   * apart except their ids, so a swapped constructor argument would still compile and bind the
   * wrong view.
   */
  @NonNull
  public final ImageView herr10;

  @NonNull
  public final ImageView herr11;

  @NonNull
  public final ImageView herr12;

  @NonNull
  public final ImageView herr13;

  @NonNull
  public final ImageView herr14;

  @NonNull
  public final ImageView herr15;

  @NonNull
  public final ImageView herr16;

  @NonNull
  public final ImageView herr17;

  @NonNull
  public final ImageView herr18;

  @NonNull
  public final ImageView herr19;

  @NonNull
  public final ImageView herr20;

  @NonNull
  public final ImageView herr21;

  @NonNull
  public final ImageView herr22;

  @NonNull
  public final ImageView herr23;

  @NonNull
  public final ImageView herr8;

  @NonNull
  public final ImageView herr9;

  @NonNull
  public final ImageView maximizar;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final FrameLayout miArea1;

  @NonNull
  public final LinearLayout miRelative;

  /**
   * A FrameLayout in this layout, unlike the WebView that NewEspacioBinding binds under the same
   * id name; each binding keeps the type its own layout declares.
   */
  @NonNull
  public final FrameLayout miWeb;

  @NonNull
  public final FrameLayout miWeb2;

  @NonNull
  public final ImageView minimizar;

  @NonNull
  public final EditText texto;

  @NonNull
  public final LinearLayout webview1;

  /**
   * Takes the thirty-two children in exactly the order bind passes them; with so many parameters
   * of the same type, the compiler cannot catch a misordered pair.
   */
  private PaginasTrabajoBinding(@NonNull LinearLayout rootView, @NonNull ImageView achicar,
      @NonNull ImageView agrandar, @NonNull LinearLayout barraBusqueda1,
      @NonNull ImageView busquedaWeb, @NonNull ImageView cerrar, @NonNull LinearLayout frame1,
      @NonNull LinearLayout frame2, @NonNull ImageView herr10, @NonNull ImageView herr11,
      @NonNull ImageView herr12, @NonNull ImageView herr13, @NonNull ImageView herr14,
      @NonNull ImageView herr15, @NonNull ImageView herr16, @NonNull ImageView herr17,
      @NonNull ImageView herr18, @NonNull ImageView herr19, @NonNull ImageView herr20,
      @NonNull ImageView herr21, @NonNull ImageView herr22, @NonNull ImageView herr23,
      @NonNull ImageView herr8, @NonNull ImageView herr9, @NonNull ImageView maximizar,
      @NonNull ImageView menu, @NonNull FrameLayout miArea1, @NonNull LinearLayout miRelative,
      @NonNull FrameLayout miWeb, @NonNull FrameLayout miWeb2, @NonNull ImageView minimizar,
      @NonNull EditText texto, @NonNull LinearLayout webview1) {
    this.rootView = rootView;
    this.achicar = achicar;
    this.agrandar = agrandar;
    this.barraBusqueda1 = barraBusqueda1;
    this.busquedaWeb = busquedaWeb;
    this.cerrar = cerrar;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.herr10 = herr10;
    this.herr11 = herr11;
    this.herr12 = herr12;
    this.herr13 = herr13;
    this.herr14 = herr14;
    this.herr15 = herr15;
    this.herr16 = herr16;
    this.herr17 = herr17;
    this.herr18 = herr18;
    this.herr19 = herr19;
    this.herr20 = herr20;
    this.herr21 = herr21;
    this.herr22 = herr22;
    this.herr23 = herr23;
    this.herr8 = herr8;
    this.herr9 = herr9;
    this.maximizar = maximizar;
    this.menu = menu;
    this.miArea1 = miArea1;
    this.miRelative = miRelative;
    this.miWeb = miWeb;
    this.miWeb2 = miWeb2;
    this.minimizar = minimizar;
    this.texto = texto;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so callers can hand it to
    // setContentView or add it to a container.
    return rootView;
  }

  /**
   * Convenience form with no parent: the root takes no layout parameters from a container and is
   * left detached.
   */
  @NonNull
  public static PaginasTrabajoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginasTrabajoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, which bind then casts to
    // LinearLayout; passing parent still lets the root pick up layout parameters from it.
    View root = inflater.inflate(R.layout.paginas_trabajo, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with a NullPointerException
      // before any child is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginasTrabajoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if achicar is absent no other id is examined, even when later ones are
      // missing too.
      id = R.id.achicar;
      ImageView achicar = ViewBindings.findChildViewById(rootView, id);
      if (achicar == null) {
        break missingId;
      }

      id = R.id.agrandar;
      ImageView agrandar = ViewBindings.findChildViewById(rootView, id);
      if (agrandar == null) {
        break missingId;
      }

      id = R.id.barraBusqueda1;
      LinearLayout barraBusqueda1 = ViewBindings.findChildViewById(rootView, id);
      if (barraBusqueda1 == null) {
        break missingId;
      }

      id = R.id.busquedaWeb;
      ImageView busquedaWeb = ViewBindings.findChildViewById(rootView, id);
      if (busquedaWeb == null) {
        break missingId;
      }

      id = R.id.cerrar;
      ImageView cerrar = ViewBindings.findChildViewById(rootView, id);
      if (cerrar == null) {
        break missingId;
      }

      id = R.id.frame1;
      LinearLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.frame2;
      LinearLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.herr10;
      ImageView herr10 = ViewBindings.findChildViewById(rootView, id);
      if (herr10 == null) {
        break missingId;
      }

      id = R.id.herr11;
      ImageView herr11 = ViewBindings.findChildViewById(rootView, id);
      if (herr11 == null) {
        break missingId;
      }

      id = R.id.herr12;
      ImageView herr12 = ViewBindings.findChildViewById(rootView, id);
      if (herr12 == null) {
        break missingId;
      }

      id = R.id.herr13;
      ImageView herr13 = ViewBindings.findChildViewById(rootView, id);
      if (herr13 == null) {
        break missingId;
      }

      id = R.id.herr14;
      ImageView herr14 = ViewBindings.findChildViewById(rootView, id);
      if (herr14 == null) {
        break missingId;
      }

      id = R.id.herr15;
      ImageView herr15 = ViewBindings.findChildViewById(rootView, id);
      if (herr15 == null) {
        break missingId;
      }

      id = R.id.herr16;
      ImageView herr16 = ViewBindings.findChildViewById(rootView, id);
      if (herr16 == null) {
        break missingId;
      }

      id = R.id.herr17;
      ImageView herr17 = ViewBindings.findChildViewById(rootView, id);
      if (herr17 == null) {
        break missingId;
      }

      id = R.id.herr18;
      ImageView herr18 = ViewBindings.findChildViewById(rootView, id);
      if (herr18 == null) {
        break missingId;
      }

      id = R.id.herr19;
      ImageView herr19 = ViewBindings.findChildViewById(rootView, id);
      if (herr19 == null) {
        break missingId;
      }

      id = R.id.herr20;
      ImageView herr20 = ViewBindings.findChildViewById(rootView, id);
      if (herr20 == null) {
        break missingId;
      }

      id = R.id.herr21;
      ImageView herr21 = ViewBindings.findChildViewById(rootView, id);
      if (herr21 == null) {
        break missingId;
      }

      id = R.id.herr22;
      ImageView herr22 = ViewBindings.findChildViewById(rootView, id);
      if (herr22 == null) {
        break missingId;
      }

      id = R.id.herr23;
      ImageView herr23 = ViewBindings.findChildViewById(rootView, id);
      if (herr23 == null) {
        break missingId;
      }

      // Worked case of the order: a tree lacking both herr23 and herr8 reports herr23, because
      // herr23 is checked earlier in this sequence.
      id = R.id.herr8;
      ImageView herr8 = ViewBindings.findChildViewById(rootView, id);
      if (herr8 == null) {
        break missingId;
      }

      id = R.id.herr9;
      ImageView herr9 = ViewBindings.findChildViewById(rootView, id);
      if (herr9 == null) {
        break missingId;
      }

      id = R.id.maximizar;
      ImageView maximizar = ViewBindings.findChildViewById(rootView, id);
      if (maximizar == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // miArea1, miWeb and miWeb2 are the three FrameLayout lookups; as at every step, a view of
      // another class under these ids makes the assignment throw ClassCastException.
      id = R.id.miArea1;
      FrameLayout miArea1 = ViewBindings.findChildViewById(rootView, id);
      if (miArea1 == null) {
        break missingId;
      }

      id = R.id.miRelative;
      LinearLayout miRelative = ViewBindings.findChildViewById(rootView, id);
      if (miRelative == null) {
        break missingId;
      }

      id = R.id.miWeb;
      FrameLayout miWeb = ViewBindings.findChildViewById(rootView, id);
      if (miWeb == null) {
        break missingId;
      }

      id = R.id.miWeb2;
      FrameLayout miWeb2 = ViewBindings.findChildViewById(rootView, id);
      if (miWeb2 == null) {
        break missingId;
      }

      id = R.id.minimizar;
      ImageView minimizar = ViewBindings.findChildViewById(rootView, id);
      if (minimizar == null) {
        break missingId;
      }

      // The only lookup typed as EditText; the other thirty-one are image views or containers.
      id = R.id.texto;
      EditText texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      id = R.id.webview1;
      LinearLayout webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one; the root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new PaginasTrabajoBinding((LinearLayout) rootView, achicar, agrandar,
          barraBusqueda1, busquedaWeb, cerrar, frame1, frame2, herr10, herr11, herr12,
          herr13, herr14, herr15, herr16, herr17, herr18, herr19, herr20, herr21,
          herr22, herr23, herr8, herr9, maximizar, menu, miArea1, miRelative, miWeb,
          miWeb2, minimizar, texto, webview1);
    }
    // getResourceName yields the package, type and entry of the id, so the message names the
    // missing view rather than giving its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
