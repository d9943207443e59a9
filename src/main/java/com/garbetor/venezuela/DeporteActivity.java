/*
 * Passes three label ids and three addresses matched by index, so both arrays must keep the same
 * length and order.
 */
package com.garbetor.venezuela;

/**
 * Lists sports sites: the screen of EconomiaActivity with its own layout and addresses.
 */
public class DeporteActivity extends EconomiaActivity {
	
	public DeporteActivity() {
		super(R.layout.deporte,
				new int[] {R.id.textview_meridiano, R.id.textview_lider, R.id.textview_nacional},
				new String[] {"https://meridiano.net/", "https://www.liderendeportes.com/", "https://www.elnacional.com/deportes/"});
	}
}
