/*
 * Holds the state of a debt consultation: search filters, registration type, the debts of each
 * contributor and the data of one issued payment guide. Callers fill the contributor list through
 * adicionaDebitoContribuinte, then obterValorTotalDivida sums their totals, rounds the sum and
 * stores it in valorTotalDivida. Two strings grow by plain concatenation: one holds processed
 * contributor keys and the other holds selected installment ids. Only the first string is split
 * back into a set, on commas. getCadastroSelecionado chooses between the form's own registration
 * type and the type of a shared registration, based on idCadastro.
 */
package es.calvivel.controlador.pc.autoatendimento.consultardebitosrest;

import es.brucutu.front.mensagem.EsMensagens;
import es.brucutu.model.Arquivo;
import es.brucutu.utils.TrataNumero;
import es.brucutu.utils.TreatNull;
import es.model.stm.types.TpCadastroStmType;
import es.calvivel.utils.paginacao.TabelaVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormularioConsultarDebitosRest {

	private EsMensagens							esMensagens										= new EsMensagens();
	private Integer								nrInscricao;
	private String								nrDocumento;
	private String								nmContribuinte;
	private Date								dataVencimento;
	private Integer								idCadastro;
	private Integer								tipoCadastro;
	private TpCadastroStmType					tpCadastro;
	private TpCadastroStmType					tpCadastroUsuario;
	/**
	 * Keys are appended by concatenaContribuintes with no separator added.
	 * getSetContribuintesProcessados splits this text on commas, so each key passed in must carry
	 * its own trailing comma.
	 */
	private String								todosContribuintesProcessados;
	private Integer								totalContribuintes								= 0;
	private String								parcelasSelecionadas;
	/**
	 * Starts at 0 and is overwritten on every call to obterValorTotalDivida, so a value set
	 * through setValorTotalDivida lasts only until the next call.
	 */
	private Double								valorTotalDivida								= 0d;
	private boolean								ehParaQuitarTodasParcelas;
	private Arquivo								arquivo;
	private List<DebitoContribuinteVORest>		contribuintes									= new ArrayList<DebitoContribuinteVORest>();
	private List<UsuarioDebitoContribuinteDTO>	usuarios									= new ArrayList<UsuarioDebitoContribuinteDTO>();
	private TabelaVO							tabela											= new TabelaVO();
	private boolean								somenteTributosReparcelamento;
	/**
	 * Starts false and can only be switched on, through the no-argument setter; no method of this
	 * class turns it back off.
	 */
	private boolean								ehPermitidoBuscarTodosTributos					= false;
	// Propriedades da guia
	private Integer								idGuia;
	private Integer								nrGuia;
	private Double								valorGuia										= 0d;
	private Date								dataVencimentoGuia;
	private String								codigoBarraGuia;
	private String								linhaDigitavelGuia;
	private String								linkQrCodeGuia;
	private String								qrCodeGuia;
	private boolean								gerarPdfGuia;
	private boolean								ehConsultaViaAppFarol;

	/**
	 * Adiciona um {@link DebitoContribuinteVORest}
	 *
	 * @param debitoContribuinteVO
	 */
	public void adicionaDebitoContribuinte(DebitoContribuinteVORest debitoContribuinteVO) {

		// Adds to whichever list the form holds at the time, including a list handed over through
		// setContribuintes.
		this.getContribuintes().add(debitoContribuinteVO);

	}

	/**
	 * Retorna o tipo do cadastro selecionado, podendo ser o cadastro selecionado inicialmente ou o que esta sendo utilizado ao se compartilhar o acesso a um cadastro de outros,
	 * caso seja usuário.
	 *
	 * @return o tipo do cadastro selecionado
	 */
	public TpCadastroStmType getCadastroSelecionado() {

		// When getIdCadastro() yields 0, the form's own tpCadastro is returned, and it defaults to
		// IMOVEL_URBANO. Any other id returns tpCadastroUsuario exactly as it was set, which is
		// null if it was never assigned.
		if (this.getIdCadastro().equals(0)) {
			return this.getTpCadastro();
		} else {
			return this.getTpCadastroUsuario();
		}

	}

	public void setTpCadastro(TpCadastroStmType tpCadastro) {

		this.tpCadastro = tpCadastro;

	}

	public Integer getNrInscricao() {

		return nrInscricao;

	}

	public void setNrInscricao(Integer nrInscricao) {

		this.nrInscricao = nrInscricao;

	}

	public String getNrDocumento() {

		return nrDocumento;

	}

	public void setNrDocumento(String nrDocumento) {

		this.nrDocumento = nrDocumento;

	}

	public Date getDataVencimento() {

		return dataVencimento;

	}

	public void setDataVencimento(Date dataVencimento) {

		this.dataVencimento = dataVencimento;

	}

	public EsMensagens getEsMensagens() {

		return esMensagens;

	}

	public void setEsMensagens(EsMensagens esMensagens) {

		this.esMensagens = esMensagens;

	}

	public List<DebitoContribuinteVORest> getContribuintes() {

		return contribuintes;

	}

	public void setContribuintes(List<DebitoContribuinteVORest> contribuintes) {

		this.contribuintes = contribuintes;

	}

	public String getNmContribuinte() {

		return nmContribuinte;

	}

	public void setNmContribuinte(String nmContribuinte) {

		this.nmContribuinte = nmContribuinte;

	}

	public List<UsuarioDebitoContribuinteDTO> getUsuarios() {

		return usuarios;

	}

	public Integer getIdCadastro() {

		// Goes through TreatNull rather than returning the raw field, and getCadastroSelecionado
		// calls equals on this result.
		return TreatNull.getInteger(idCadastro);

	}

	public void setIdCadastro(Integer idCadastro) {

		this.idCadastro = idCadastro;

	}

	public Integer getTotalContribuintes() {

		return totalContribuintes;

	}

	public void setTotalContribuintes(Integer totalContribuintes) {

		this.totalContribuintes = totalContribuintes;

	}

	public String getTodosContribuintesProcessados() {

		return todosContribuintesProcessados;

	}

	public void setTodosContribuintesProcessados(String todosContribuintesProcessados) {

		this.todosContribuintesProcessados = todosContribuintesProcessados;

	}

	/**
	 * Concatena contribuintes já processados
	 * 
	 */
	public void concatenaContribuintes(String chave) {

		// The first call starts from an empty string, so the append does not produce the text
		// "null" in front of the first key.
		if (this.todosContribuintesProcessados == null) {
			this.todosContribuintesProcessados = "";
		}

		this.todosContribuintesProcessados += chave;

	}

	/**
	 * Retorna os contribuintes já salvos em um conjunto
	 * 
	 */
	public Set<String> getSetContribuintesProcessados() {

		Set<String> contribuintes = new HashSet<String>();

		// When the accumulated text is empty, an empty set is returned without splitting.
		if (!TreatNull.getString(this.todosContribuintesProcessados).isEmpty()) {

			// For "10,20,10," the split gives "10", "20", "10", because String.split drops
			// trailing empty pieces. The set then keeps {"10","20"}, so duplicates collapse and
			// order is lost.
			String[] contribuintesProcessados = this.todosContribuintesProcessados.split(",");

			for (String chave : contribuintesProcessados) {
				contribuintes.add(chave);
			}
		}

		return contribuintes;

	}

	public String getParcelasSelecionadas() {

		return parcelasSelecionadas;

	}

	public void setParcelasSelecionadas(String parcelasSelecionadas) {

		this.parcelasSelecionadas = parcelasSelecionadas;

	}

	public Double getValorTotalDivida() {

		return valorTotalDivida;

	}

	public void setValorTotalDivida(Double valorTotalDivida) {

		this.valorTotalDivida = valorTotalDivida;

	}

	/**
	 * Permet obter o valor toal da divida
	 *
	 * @return a valor total
	 */
	public Double obterValorTotalDivida() {

		// Reset first, so repeated calls recompute the total instead of adding onto the previous
		// one.
		valorTotalDivida = 0d;

		for (DebitoContribuinteVORest contribuinteVO : getContribuintes()) {

			valorTotalDivida += contribuinteVO.getValorTotal();

		}

		// Rounds once after the whole sum, not per contributor; for example, contributor totals of
		// 10.5 and 4.25 give 14.75.
		valorTotalDivida = TrataNumero.arredondarParaDuasCasasDecimais(valorTotalDivida);

		return valorTotalDivida;

	}

	public Arquivo getArquivo() {

		return arquivo;

	}

	public void setArquivo(Arquivo arquivo) {

		this.arquivo = arquivo;

	}

	public boolean getEhParaQuitarTodasParcelas() {

		return this.ehParaQuitarTodasParcelas;

	}

	public void setEhParaQuitarTodasParcelas(boolean ehParaQuitarTodasParcelas) {

		this.ehParaQuitarTodasParcelas = ehParaQuitarTodasParcelas;

	}

	public void concatenaParcelasSelecionadas(String idsParcelas) {

		// Uses the same null guard as concatenaContribuintes. Ids are appended raw, so any
		// separator must come inside idsParcelas, and no method here splits them back.
		if (parcelasSelecionadas == null) {

			parcelasSelecionadas = "";

		}

		parcelasSelecionadas += idsParcelas;

	}

	public TabelaVO getTabela() {

		return tabela;

	}

	public void setTabela(TabelaVO tabela) {

		this.tabela = tabela;

	}

	public void setTpCadastroUsuario(TpCadastroStmType tpCadastroUsuario) {

		this.tpCadastroUsuario = tpCadastroUsuario;

	}

	public TpCadastroStmType getTpCadastro() {

		// Lazily defaults to IMOVEL_URBANO and stores that value, so this getter and
		// getCadastroSelecionado never get null from it.
		if (tpCadastro == null) {

			tpCadastro = TpCadastroStmType.IMOVEL_URBANO;

		}

		return tpCadastro;

	}

	/**
	 * Private, and read only by getCadastroSelecionado when idCadastro is not 0.
	 */
	private TpCadastroStmType getTpCadastroUsuario() {

		return tpCadastroUsuario;

	}

	public boolean getSomenteTributosReparcelamento() {

		return somenteTributosReparcelamento;

	}

	public void setSomenteTributosReparcelamento(boolean somenteTributosReparcelamento) {

		this.somenteTributosReparcelamento = somenteTributosReparcelamento;

	}

	public Integer getTipoCadastro() {

		return tipoCadastro;

	}

	public void setTipoCadastro(Integer tipoCadastro) {

		this.tipoCadastro = tipoCadastro;

	}

	public boolean ehPermitidoBuscarTodosTributos() {

		return this.ehPermitidoBuscarTodosTributos;

	}

	/**
	 * Takes no argument; it can only grant the permission, never revoke it.
	 */
	public void setEhPermitidoBuscarTodosTributos() {

		this.ehPermitidoBuscarTodosTributos = true;

	}

	public Integer getIdGuia() {

		return idGuia;

	}

	public void setIdGuia(Integer idGuia) {

		this.idGuia = idGuia;

	}

	public boolean isGerarPdfGuia() {

		return this.gerarPdfGuia;

	}

	public void setGerarPdfGuia(boolean gerarPdfGuia) {

		this.gerarPdfGuia = gerarPdfGuia;

	}

	public Integer getNrGuia() {

		return nrGuia;

	}

	public void setNrGuia(Integer nrGuia) {

		this.nrGuia = nrGuia;

	}

	public Double getValorGuia() {

		return valorGuia;

	}

	public void setValorGuia(Double valorGuia) {

		this.valorGuia = valorGuia;

	}

	public Date getDataVencimentoGuia() {

		return dataVencimentoGuia;

	}

	public void setDataVencimentoGuia(Date dataVencimentoGuia) {

		this.dataVencimentoGuia = dataVencimentoGuia;

	}

	public String getCodigoBarraGuia() {

		return codigoBarraGuia;

	}

	public void setCodigoBarraGuia(String codigoBarraGuia) {

		this.codigoBarraGuia = codigoBarraGuia;

	}

	public String getLinhaDigitavelGuia() {

		return linhaDigitavelGuia;

	}

	public void setLinhaDigitavelGuia(String linhaDigitavelGuia) {

		this.linhaDigitavelGuia = linhaDigitavelGuia;

	}

	public String getLinkQrCodeGuia() {

		return linkQrCodeGuia;

	}

	public void setLinkQrCodeGuia(String linkQrCodeGuia) {

		this.linkQrCodeGuia = linkQrCodeGuia;

	}

	public String getQrCodeGuia() {

		return qrCodeGuia;

	}

	public void setQrCodeGuia(String qrCodeGuia) {

		this.qrCodeGuia = qrCodeGuia;

	}

	public boolean isEhConsultaViaAppFarol() {

		return this.ehConsultaViaAppFarol;

	}

	public void setEhConsultaViaAppFarol(boolean ehConsultaViaAppFarol) {

		this.ehConsultaViaAppFarol = ehConsultaViaAppFarol;

	}
}
