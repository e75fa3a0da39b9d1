package es.calvivel.controlador.pc.autoatendimento.consultardebitosrest;

/** A taxpayer's open debts: the total owed. */
public class DebitoContribuinteVORest {

	private Double valorTotal;

	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}
}
