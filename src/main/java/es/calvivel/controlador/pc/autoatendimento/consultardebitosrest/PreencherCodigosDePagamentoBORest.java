/*
 * Fills payment codes onto every installment found under a list of contributors: Pix copy-paste,
 * barcode, guide value and the other debts on the same guide. preencher flattens contributors into
 * their entries and the entries into installments. It then gathers all installment ids into one
 * set, so issued guides are fetched in a single service call on the shared connection. Finally it
 * asks the selector for each installment's codes. When there are no installments or no guides,
 * nothing is changed.
 */
package es.calvivel.controlador.pc.autoatendimento.consultardebitosrest;

import es.brucutu.utils.TreatNull;
import es.dao.Conexao;
import es.model.stm.model.StmGuiaModel;
import es.calvivel.servico.guia.BuscarGuiasEmitidasDasParcelasServico;
import es.calvivel.servico.guia.CodigosDePagamentoDaParcela;
import es.calvivel.servico.guia.SeletorCodigosDePagamentoDaParcela;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreencherCodigosDePagamentoBORest {

	private final Conexao conexao;

	public PreencherCodigosDePagamentoBORest(Conexao conexao) {
		this.conexao = conexao;
	}

	public void preencher(List<DebitoContribuinteVORest> contribuintes) {
		// Installments are edited in place, so the changes show through the contributor list
		// passed in.
		List<DebitoParcelaVORest> parcelas = this.obterParcelas(contribuintes);
		if (parcelas.isEmpty()) {
			return;
		}

		// Runs one lookup covering all installments; the selector then matches each installment's
		// own ids against this shared list of guides.
		List<StmGuiaModel> guiasEmitidas = new BuscarGuiasEmitidasDasParcelasServico(this.conexao).buscarPorParcelas(this.obterTodosOsIdsDeParcela(parcelas));
		if (guiasEmitidas.isEmpty()) {
			return;
		}

		SeletorCodigosDePagamentoDaParcela seletor = new SeletorCodigosDePagamentoDaParcela();
		for (DebitoParcelaVORest parcela : parcelas) {
			CodigosDePagamentoDaParcela codigos = seletor.selecionar(this.obterIdsDaParcela(parcela), guiasEmitidas);
			parcela.setPixCopiaCola(codigos.getPixCopiaCola());
			parcela.setCodBarrasCopiaCola(codigos.getCodBarrasCopiaCola());
			parcela.setGuiaCobreOutrasParcelas(codigos.isGuiaCobreOutrasParcelas());
			parcela.setValorGuiaCopiaCola(codigos.getValorGuia());
			// Copied into a new list, so the installment does not hold the list object returned by
			// the selector.
			parcela.setOutrosDebitosDaGuia(new ArrayList<>(codigos.getOutrosDebitosDaGuia()));
		}
	}

	private List<DebitoParcelaVORest> obterParcelas(List<DebitoContribuinteVORest> contribuintes) {
		List<DebitoParcelaVORest> parcelas = new ArrayList<>();
		if (contribuintes == null) {
			return parcelas;
		}

		for (DebitoContribuinteVORest contribuinte : contribuintes) {
			// Contributors or entries whose child list is null are skipped instead of failing.
			if (contribuinte.getFilhos() == null) {
				continue;
			}
			for (DebitoLancamentoVORest lancamento : contribuinte.getFilhos()) {
				if (lancamento.getFilhos() == null) {
					continue;
				}
				parcelas.addAll(lancamento.getFilhos());
			}
		}
		return parcelas;
	}

	private Set<Integer> obterTodosOsIdsDeParcela(List<DebitoParcelaVORest> parcelas) {
		Set<Integer> ids = new HashSet<>();
		for (DebitoParcelaVORest parcela : parcelas) {
			ids.addAll(this.obterIdsDaParcela(parcela));
		}
		return ids;
	}

	private Set<Integer> obterIdsDaParcela(DebitoParcelaVORest parcela) {
		Set<Integer> ids = new HashSet<>();
		// idParcela may hold several ids joined by commas. For example, " 12, 15,,7" yields {12,
		// 15, 7}, with blank pieces dropped after trimming. A non-numeric piece makes
		// Integer.valueOf throw NumberFormatException.
		String idParcela = TreatNull.getString(parcela.getIdParcela());
		if (idParcela.isEmpty()) {
			return ids;
		}
		for (String id : idParcela.split(",")) {
			String idLimpo = id.trim();
			if (!idLimpo.isEmpty()) {
				ids.add(Integer.valueOf(idLimpo));
			}
		}
		return ids;
	}

}
