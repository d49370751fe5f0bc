/*
 * Holds typed references to the views of the layout R.layout.barra, so callers reach them as
 * fields instead of repeating id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up 35 child views by id and passes them, with the root, to the
 * private constructor. All fields are final and set once, so an instance always refers to exactly
 * one inflated tree. If any required id is absent, bind throws before an instance exists, so no
 * caller ever holds a partly filled binding.
 */
package com.bradetro.mobile.appbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradetro.mobile.appbook.R;

/**
 * Implements ViewBinding so that code written against that interface can get the root through
 * getRoot. Each public field is one view under that root, matched by id in bind.
 */
public final class BarraBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as RelativeLayout because bind casts
   * the root to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A required view found by R.id.barra under the root. It is stored separately from rootView,
   * which is the top of the tree passed to bind.
   */
  @NonNull
  public final RelativeLayout barra;

  @NonNull
  public final LinearLayout barraHerramientas2;

  @NonNull
  public final LinearLayout bloqueMarcado;

  @NonNull
  public final LinearLayout bloqueMateriales;

  @NonNull
  public final LinearLayout bloqueTexto;

  /**
   * Each btn field matches the id of the same name, and each is required: bind throws if any one
   * of the 23 is absent.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn10;

  @NonNull
  public final Button btn11;

  @NonNull
  public final Button btn12;

  @NonNull
  public final Button btn13;

  @NonNull
  public final Button btn14;

  @NonNull
  public final Button btn18;

  @NonNull
  public final Button btn19;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn20;

  @NonNull
  public final Button btn21;

  @NonNull
  public final Button btn22;

  @NonNull
  public final Button btn23;

  @NonNull
  public final Button btn24;

  @NonNull
  public final Button btn25;

  @NonNull
  public final Button btn26;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * claveA to claveE are five required buttons. They are looked up after every btn id.
   */
  @NonNull
  public final Button claveA;

  @NonNull
  public final Button claveB;

  @NonNull
  public final Button claveC;

  @NonNull
  public final Button claveD;

  @NonNull
  public final Button claveE;

  /**
   * The only EditText in this binding, bound from id ed20.
   */
  @NonNull
  public final EditText ed20;

  /**
   * Bound from id mi_lista. The field name drops the underscore and capitalizes the next letter,
   * as bloqueMarcado and bloqueMateriales do for bloque_marcado and bloque_materiales.
   */
  @NonNull
  public final ListView miLista;

  /**
   * Private, so bind is the only caller and every argument has already been checked non-null. The
   * parameter order matches the lookup order in bind.
   */
  private BarraBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout barra,
      @NonNull LinearLayout barraHerramientas2, @NonNull LinearLayout bloqueMarcado,
      @NonNull LinearLayout bloqueMateriales, @NonNull LinearLayout bloqueTexto,
      @NonNull Button btn1, @NonNull Button btn10, @NonNull Button btn11, @NonNull Button btn12,
      @NonNull Button btn13, @NonNull Button btn14, @NonNull Button btn18, @NonNull Button btn19,
      @NonNull Button btn2, @NonNull Button btn20, @NonNull Button btn21, @NonNull Button btn22,
      @NonNull Button btn23, @NonNull Button btn24, @NonNull Button btn25, @NonNull Button btn26,
      @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btn6,
      @NonNull Button btn7, @NonNull Button btn8, @NonNull Button btn9, @NonNull Button claveA,
      @NonNull Button claveB, @NonNull Button claveC, @NonNull Button claveD,
      @NonNull Button claveE, @NonNull EditText ed20, @NonNull ListView miLista) {
    this.rootView = rootView;
    this.barra = barra;
    this.barraHerramientas2 = barraHerramientas2;
    this.bloqueMarcado = bloqueMarcado;
    this.bloqueMateriales = bloqueMateriales;
    this.bloqueTexto = bloqueTexto;
    this.btn1 = btn1;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btn12 = btn12;
    this.btn13 = btn13;
    this.btn14 = btn14;
    this.btn18 = btn18;
    this.btn19 = btn19;
    this.btn2 = btn2;
    this.btn20 = btn20;
    this.btn21 = btn21;
    this.btn22 = btn22;
    this.btn23 = btn23;
    this.btn24 = btn24;
    this.btn25 = btn25;
    this.btn26 = btn26;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.claveA = claveA;
    this.claveB = claveB;
    this.claveC = claveC;
    this.claveD = claveD;
    this.claveE = claveE;
    this.ed20 = ed20;
    this.miLista = miLista;
  }

  /**
   * Returns the top view of the inflated tree, which is the view to attach to a window or
   * container. Its return type is narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static BarraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching is done separately below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.barra, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids, including one inflated elsewhere.
   * rootView must be a RelativeLayout, or the cast at the return throws ClassCastException after
   * all lookups succeed.
   */
  @NonNull
  public static BarraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, and the first null breaks out of this block,
    // so id still holds the missing id when the exception below is built. For example, if every
    // view up to btn13 is found but btn14 is not, no later id is tried and the message names
    // btn14.
    missingId: {
      id = R.id.barra;
      RelativeLayout barra = ViewBindings.findChildViewById(rootView, id);
      if (barra == null) {
        break missingId;
      }

      id = R.id.barraHerramientas2;
      LinearLayout barraHerramientas2 = ViewBindings.findChildViewById(rootView, id);
      if (barraHerramientas2 == null) {
        break missingId;
      }

      id = R.id.bloque_marcado;
      LinearLayout bloqueMarcado = ViewBindings.findChildViewById(rootView, id);
      if (bloqueMarcado == null) {
        break missingId;
      }

      id = R.id.bloque_materiales;
      LinearLayout bloqueMateriales = ViewBindings.findChildViewById(rootView, id);
      if (bloqueMateriales == null) {
        break missingId;
      }

      id = R.id.bloqueTexto;
      LinearLayout bloqueTexto = ViewBindings.findChildViewById(rootView, id);
      if (bloqueTexto == null) {
        break missingId;
      }

      // Buttons are checked in string order of their names, so btn10 to btn14 come before btn2.
      // When several buttons are missing, the one reported is the first in that order, not the one
      // with the lowest number.
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn10;
      Button btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      Button btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      id = R.id.btn12;
      Button btn12 = ViewBindings.findChildViewById(rootView, id);
      if (btn12 == null) {
        break missingId;
      }

      id = R.id.btn13;
      Button btn13 = ViewBindings.findChildViewById(rootView, id);
      if (btn13 == null) {
        break missingId;
      }

      id = R.id.btn14;
      Button btn14 = ViewBindings.findChildViewById(rootView, id);
      if (btn14 == null) {
        break missingId;
      }

      id = R.id.btn18;
      Button btn18 = ViewBindings.findChildViewById(rootView, id);
      if (btn18 == null) {
        break missingId;
      }

      id = R.id.btn19;
      Button btn19 = ViewBindings.findChildViewById(rootView, id);
      if (btn19 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn20;
      Button btn20 = ViewBindings.findChildViewById(rootView, id);
      if (btn20 == null) {
        break missingId;
      }

      id = R.id.btn21;
      Button btn21 = ViewBindings.findChildViewById(rootView, id);
      if (btn21 == null) {
        break missingId;
      }

      id = R.id.btn22;
      Button btn22 = ViewBindings.findChildViewById(rootView, id);
      if (btn22 == null) {
        break missingId;
      }

      id = R.id.btn23;
      Button btn23 = ViewBindings.findChildViewById(rootView, id);
      if (btn23 == null) {
        break missingId;
      }

      id = R.id.btn24;
      Button btn24 = ViewBindings.findChildViewById(rootView, id);
      if (btn24 == null) {
        break missingId;
      }

      id = R.id.btn25;
      Button btn25 = ViewBindings.findChildViewById(rootView, id);
      if (btn25 == null) {
        break missingId;
      }

      id = R.id.btn26;
      Button btn26 = ViewBindings.findChildViewById(rootView, id);
      if (btn26 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.claveA;
      Button claveA = ViewBindings.findChildViewById(rootView, id);
      if (claveA == null) {
        break missingId;
      }

      id = R.id.claveB;
      Button claveB = ViewBindings.findChildViewById(rootView, id);
      if (claveB == null) {
        break missingId;
      }

      id = R.id.claveC;
      Button claveC = ViewBindings.findChildViewById(rootView, id);
      if (claveC == null) {
        break missingId;
      }

      id = R.id.claveD;
      Button claveD = ViewBindings.findChildViewById(rootView, id);
      if (claveD == null) {
        break missingId;
      }

      id = R.id.claveE;
      Button claveE = ViewBindings.findChildViewById(rootView, id);
      if (claveE == null) {
        break missingId;
      }

      id = R.id.ed20;
      EditText ed20 = ViewBindings.findChildViewById(rootView, id);
      if (ed20 == null) {
        break missingId;
      }

      id = R.id.mi_lista;
      ListView miLista = ViewBindings.findChildViewById(rootView, id);
      if (miLista == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null, so the constructor never receives a
      // null view.
      return new BarraBinding((RelativeLayout) rootView, barra, barraHerramientas2, bloqueMarcado,
          bloqueMateriales, bloqueTexto, btn1, btn10, btn11, btn12, btn13, btn14, btn18, btn19,
          btn2, btn20, btn21, btn22, btn23, btn24, btn25, btn26, btn3, btn4, btn5, btn6, btn7,
          btn8, btn9, claveA, claveB, claveC, claveD, claveE, ed20, miLista);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps every @NonNull field and the @NonNull return
    // of bind true for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
